/*
 * Runs one of several actions chosen by an integer type on an untyped target, so that many call
 * sites can post work as one Runnable class holding only an object and a number. Each branch casts
 * target to the class it expects, so a mismatched pair throws ClassCastException when run, not
 * when constructed. Any type outside 0 to 14 falls through to the FileLoader branch.
 */
package runnables

import com.amazon.device.ads.DTBMetricsProcessor
import com.applovin.impl.tu
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.zj
import com.torverel.ivorysdk.max.MAXAdModuleBridgeHelper
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel
import com.smaato.sdk.video.utils.AnimationHelper
import com.smaato.sdk.video.vast.widget.element.VastElementView
import elements.ElementPresenter
import events.EventDispatcher
import kotlin.jvm.internal.Intrinsics
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader

/**
 * Both fields are set once by the constructor and exposed as plain Java fields.
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            0 -> (this.target as TaskController).setActive(false)
            1 -> (this.target as androidx.emoji2.text.g_2.b_2).c()
            2 -> {
                tu.g(this.target)
                Intrinsics.checkNotNullParameter(null, "this\$0")
                throw NullPointerException()
            }
            3 -> DTBMetricsProcessor.a(this.target as DTBMetricsProcessor)
            4 -> com.applovin.exoplayer2.ui.d.u(this.target as com.applovin.exoplayer2.ui.d)
            5 -> com.applovin.impl.sdk.j.n(this.target as com.applovin.impl.sdk.j)
            6 -> com.applovin.impl.sdk.network.b.f(this.target as com.applovin.impl.sdk.network.b)
            7 -> {
                // The trigger only reaches its outer dispatcher; nothing is dispatched while that
                // dispatcher has no listener.
                val dispatcher = (this.target as EventDispatcher.Trigger).`this$0`
                if (dispatcher.listener != null) {
                    dispatcher.dispatch()
                }
            }
            8 -> com.inmobi.media.b.b(this.target as com.inmobi.media.b)
            9 -> LevelPlayNativeAd.d(this.target as LevelPlayNativeAd)
            10 -> zj.g(this.target as zj)
            11 -> MAXAdModuleBridgeHelper.d(this.target as MAXAdModuleBridgeHelper)
            12 -> (this.target as RewardedAdViewModel.a).viewModel.rewardedAdDelegate.showAd()
            13 -> {
                // Marks the presenter hidden first, then passes its view, which may be null, to
                // Objects.onNotNull with a consumer built from the presenter's animation helper.
                val presenter = this.target as ElementPresenter
                presenter.visible = false
                val view: VastElementView? = presenter.getView()
                val animationHelper: AnimationHelper = presenter.animationHelper
                com.smaato.sdk.core.util.Objects.onNotNull(view, com.smaato.sdk.core.lifecycle.NativeRenderConsumer(animationHelper, 6))
            }
            14 -> (this.target as PNAPIContentInfoView).closeLayout()
            else -> FileLoader.c(this.target as FileLoader)
        }
    }
}
