package app.events

import androidx.browser.customtabs.b_2
import app.calendar3.SubscriptionFetcher

/**
 * Keeps the billing repository private and exposes customTabs. It declares no other members.
 */
class BillingScreenHolder(
    private val billingRepository: SubscriptionFetcher,
    val customTabs: b_2,
)
