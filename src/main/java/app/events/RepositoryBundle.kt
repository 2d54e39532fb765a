/*
 * Groups the consent, analytics and billing sources into one holder passed as a single argument.
 */
package app.events

import app.calendar3.AnalyticsTracker
import app.calendar3.CalendarSyncer
import app.calendar3.SubscriptionFetcher

class RepositoryBundle(
    val consentRepository: CalendarSyncer,
    val analyticsRepository: AnalyticsTracker,
    val billingRepository: SubscriptionFetcher,
)
