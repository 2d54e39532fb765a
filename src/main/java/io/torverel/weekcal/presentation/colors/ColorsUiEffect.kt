/*
 * One-off UI effects sent by the colours view model, such as a request to show the subscription
 * screen.
 */
package io.torverel.weekcal.presentation.colors

sealed class ColorsUiEffect {
    data object ShowSubscriptionScreen : ColorsUiEffect()
}
