/*
 * Dispatches a click by kind: 0 goes to the header fragment's handler, 1 to the subscription
 * view's primary callback, and any other kind to the privacy center fragment's handler.
 */
package app.ui.clicks

import android.view.View
import app.billing.ui.SubscriptionView
import com.draratix.android.sdk.header.WebTrafficHeaderFragment
import com.torverel.ivorysdk.core.PrivacyCenterFragment

class TrafficHeaderClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> WebTrafficHeaderFragment.c(target as WebTrafficHeaderFragment, view)
            1 -> {
                val listener = (target as SubscriptionView).listener
                // When no listener is set, the click is dropped without effect.
                if (listener != null) {
                    listener.onPrimaryClicked()
                }
            }
            else -> PrivacyCenterFragment.onViewClicked(target as PrivacyCenterFragment, view)
        }
    }
}
