/*
 * On any click, ignores the clicked view and asks the subscription view to open the stored privacy
 * policy URL with its own context.
 */
package app.billing.ui

import android.content.Context
import android.view.View

internal class PrivacyPolicyClickListener(
    private val view: SubscriptionView,
    private val privacyPolicyUrl: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context: Context = view.context
        view.openUrl(context, privacyPolicyUrl)
    }
}
