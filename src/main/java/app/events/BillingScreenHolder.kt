package app.events

import androidx.browser.customtabs.CustomTabsIntent
import app.calendar3.SubscriptionFetcher

/**
 * Holds the billing repository and a custom-tabs intent builder. It declares no other members.
 */
class BillingScreenHolder(
    val billingRepository: SubscriptionFetcher,
    val customTabs: CustomTabsIntent.Builder,
)
