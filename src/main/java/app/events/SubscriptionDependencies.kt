/*
 * Groups the subscription repository, a reminder source holder and a subscriber checker, and adds
 * no behaviour.
 */
package app.events

import app.calendar3.ReminderSourceHolder
import app.calendar3.SubscriptionRepository

class SubscriptionDependencies(
    val subscriptionRepository: SubscriptionRepository,
    val billingRepository: ReminderSourceHolder,
    val isSubscriber: SubscriptionChecker
)
