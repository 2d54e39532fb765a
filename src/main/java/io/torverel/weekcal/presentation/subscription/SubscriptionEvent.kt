/*
 * Signals the subscription screen reacts to once: close, failed product load and successful
 * subscription.
 */
package io.torverel.weekcal.presentation.subscription

sealed class SubscriptionEvent {
    data object CloseSubscriptionScreen : SubscriptionEvent()
    data object ErrorLoadingProducts: SubscriptionEvent()
    data object SubscriptionSuccess: SubscriptionEvent()
}
