/*
 * Decides whether a picked colour may be used: subscribers, and colours in no premium set, go
 * straight to the callback, while a non-subscriber picking a premium colour gets a
 * ShowSubscriptionScreen effect instead.
 */
package io.torverel.weekcal.presentation.colors

import kotlinx.coroutines.CoroutineScope
import app.calendar4.CalendarColor

class ColorUnlockCheck(
    val viewModel: CustomColorsViewModel,
    val onNotUnlocked: () -> Unit,
    val color: CalendarColor,
) : suspend (CoroutineScope) -> Unit by {
    val isSubscribed = viewModel.isSubscriber.isSubscribed()
    if (!isSubscribed) {
        // Colors from premium sets need a subscription.
        val isFromPremiumSet = viewModel.colorSets
            .filter { it.isPremium }
            .let { premiumSets ->
                premiumSets.isNotEmpty() && premiumSets
                    .any { color in it.colors }
            }
        // A colour found in several sets counts as premium if any one of those sets is premium.
        if (isFromPremiumSet) {
            viewModel.effectChannel.send(ColorsUiEffect.ShowSubscriptionScreen)
        } else {
            onNotUnlocked()
        }
    } else {
        onNotUnlocked()
    }
}
