/*
 * One-shot effects from the details view model: deletion finished, or subscription required.
 */
package calendar

sealed class EventDetailsEffect {

    data object EventDeleted : EventDetailsEffect()

    data object ShowSubscriptionScreen : EventDetailsEffect()
}
