package app.billing.ui

import binding.SubscriptionOptionPlanBinding
import com.torverel.billing.view.SubscriptionOptionView

internal class SubscriptionPlanLookup(
    private val view: SubscriptionOptionView,
) : () -> SubscriptionOptionPlanBinding {
    /**
     * The binding is read on each call, not at construction. This throws NullPointerException if
     * it is still null.
     */
    override fun invoke(): SubscriptionOptionPlanBinding = view.planBinding!!
}
