/*
 * Casts a stored target and delegates to it for a predicate, an action listener, a close listener
 * and a selection-change handler. Each method assumes one specific target class and throws
 * ClassCastException otherwise. No state is kept beyond the target.
 */
package ads.bridge

import com.amazon.device.ads.r
import com.torverel.ivorysdk.core.Ivory_Java
import com.lansano.otpublishers.headless.UI.DataModels.l
import com.lansano.otpublishers.headless.UI.extensions.g
import com.lansano.otpublishers.headless.UI.fragment.f1
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker

import ivory.IvoryActionHandler

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity
import net.pubnative.lite.sdk.views.CloseableContainer

import util.EventListener
import util.ListenerRegistry

// Forwards each callback to the target object the bridge was created for.
class ListenerBridge(val target: Any) :
    ListenerRegistry.Event,
    Predicate<Any?>,
    Ivory_Java.ActionListener,
    CloseableContainer.OnCloseListener {

    /**
     * The map goes to one of two holders chosen by the view model, then l() runs on the view model
     * before the fragment update. The first argument to h is whether anything is selected, so an
     * empty map passes false.
     */
    fun onSelectionChanged(selectedMap: Map<Any?, Any?>) {
        val fragment = target as f1
        val viewModel = fragment.i()
        // The view model's state decides which selection holder receives the map
        (if (viewModel.k()) viewModel.j else viewModel.k).k(selectedMap)
        viewModel.l()
        fragment.h(selectedMap.isNotEmpty(), g.a(fragment.i().g) as l)
    }

    /**
     * Nothing runs inline here: the target and both strings are wrapped in an r instance, which is
     * handed to post on handler.value.
     */
    override fun invoke(p1: String, p2: String) {
        val actionHandler = target as IvoryActionHandler
        actionHandler.handler.value.post(r(actionHandler, p1, p2, 4))
    }

    override fun onClose() {
        (target as HyBidInterstitialActivity).closeButtonClicked()
    }

    /**
     * The predicate's answer comes from VastEventTracker.c given the target and the item. An item
     * that is not a Tracking throws instead of returning false.
     */
    override fun test(o: Any?): Boolean = VastEventTracker.c(target as VastEventTracker, o as Tracking)

    override fun invoke(o: Any?) {
        (o as EventListener).javaClass
    }
}
