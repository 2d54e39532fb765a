/*
 * Holds one SubscriptionChecker, exposed read-only as isSubscriber.
 */
package app.events

class SubscriptionState(
    val isSubscriber: SubscriptionChecker
)
