/*
 * Supplies the option view's plan binding on demand; invoking it while planBinding is null throws
 * NullPointerException from the !! assertion.
 */
package app.billing.ui

import viewbinding.SubscriptionOptionBinding
import com.torverel.billing.view.SubscriptionOptionView

internal class SubscriptionPlanLookup(
    private val view: SubscriptionOptionView,
) : () -> SubscriptionOptionBinding {
    override fun invoke(): SubscriptionOptionBinding = view.planBinding!!
}
