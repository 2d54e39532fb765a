/*
 * Holds a subscription fetcher as billingRepository and adds no behaviour.
 */
package app.events

import app.calendar3.SubscriptionFetcher

class BillingRepositoryHolder(val billingRepository: SubscriptionFetcher)
