/*
 * Holds a SubscriptionFetcher as repository and adds no behavior.
 */
package app.events

import app.calendar3.SubscriptionFetcher

class BillingHolder(val repository: SubscriptionFetcher)
