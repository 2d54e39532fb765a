/*
 * Runs one no-argument action on a single target, picked by tag, with the target cast to the type
 * each branch expects. Tags above 11 or below 0 reach the else branch.
 */
package app.dispatch

import com.smaato.sdk.core.util.Objects

class CallbackRunnable(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as Owner).observer
            1 -> com.amazon.device.ads.DtbOmSdkSessionManager.i(target as com.amazon.device.ads.DtbOmSdkSessionManager)
            2 -> (target as com.google.android.material.carousel.CarouselLayoutManager).refreshKeylineState()
            3 -> com.inmobi.media.C9.b(target as com.inmobi.media.C9)
            4 -> com.inmobi.media.p5.b(target as com.inmobi.media.p5)
            5 -> com.ironsource.oc.I(target as com.ironsource.oc)
            6 -> com.ironsource.tt.d(target as com.ironsource.tt)
            7 -> com.renlarix.sdk.RenlaRixOmniAd.c(target as com.renlarix.sdk.RenlaRixOmniAd)
            // When A is null nothing happens and H keeps its old value. Otherwise the adapter is
            // refreshed and H is set to 2.
            8 -> { val f = target as com.lansano.otpublishers.headless.UI.TVUI.fragments.w; f.A?.run { notifyDataSetChanged(); f.H = 2 } }
            9 -> com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository.o(target as com.smaato.sdk.core.util.fi.Consumer<*>)
            10 -> com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate.h(target as com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate)
            11 -> { target as com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter.c; with(target.presenter) {
                // The CLICKED event reaches the state machine before the player view is fetched
                // from its reference and passed with TaggedConsumer(6) to Objects.onNotNull.
                vastVideoPlayerStateMachine.onEvent(vast.PlayerEvent.CLICKED)
                Objects.onNotNull(vastVideoPlayerViewReference.get(), callbacks.TaggedConsumer(6))
            } }
            else -> com.unity3d.ironsourceads.rewarded.RewardedAdLoader.b(target as com.ironsource.tk)
        }
    }
}
