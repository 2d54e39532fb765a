/*
 * Wraps a single SubscriptionFetcher so it can be passed as one holder.
 */
package app.events

import app.calendar3.SubscriptionFetcher

class FeatureRepositoryHolder(val repository: SubscriptionFetcher)
