/*
 * Subscribed users go straight to the habit preview callback; everyone else gets a
 * ShowSubscriptionScreen effect on navigationEvents instead.
 */
package calendar

import io.torverel.weekcal.presentation.event.details.EventDetailsViewModel
import io.torverel.weekcal.presentation.event.details.subscriptionChecker

suspend fun EventDetailsViewModel.addToTemplate(
    onStartHabitPreview: () -> Unit
) {

    val isSubscribed = subscriptionChecker.isSubscribed()

    if (isSubscribed) {
        onStartHabitPreview()
    } else {
        navigationEvents.send(EventDetailsEffect.ShowSubscriptionScreen)
    }
}
