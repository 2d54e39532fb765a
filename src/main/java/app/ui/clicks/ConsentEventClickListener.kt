/*
 * Routes a click to one of three handlers chosen by kind, casting the untyped target to the type
 * that kind expects. Kind 0 and kind 1 forward to a fragment helper or a subscription listener.
 * Every other kind builds a UI event and delivers it to the fragment's listener.
 */
package app.ui.clicks

import android.view.View
import app.billing.ui.SubscriptionView
import com.draratix.android.sdk.header.WebTrafficHeaderFragment
import com.lansano.otpublishers.headless.Internal.Event.b
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.fragment.n1

class ConsentEventClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A kind paired with a target of another type throws ClassCastException at the cast.
        when (kind) {
            0 -> WebTrafficHeaderFragment.d(target as WebTrafficHeaderFragment, view)
            1 -> {
                val listener = (target as SubscriptionView).listener
                if (listener != null) {
                    listener.onSecondaryClicked()
                }
            }
            else -> {
                val fragment = target as n1
                val event = b(15)
                event.b = fragment.S
                // The checked state becomes 1 or 0; for example, a checked F gives c = 1.
                event.c = if (fragment.F.isChecked) 1 else 0
                val eventListener = fragment.f0
                if (eventListener != null) {
                    eventListener.a(event)
                } else {
                    OTLogger.c(
                        "OneTrust", 6,
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
                // The same event object is tagged after the first delivery and sent again. The
                // listener is read afresh, and a null is logged instead of called.
                event.e = "iab"
                val currentListener = fragment.f0
                if (currentListener != null) {
                    currentListener.a(event)
                } else {
                    OTLogger.c(
                        "OneTrust", 6,
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }
        }
    }
}
