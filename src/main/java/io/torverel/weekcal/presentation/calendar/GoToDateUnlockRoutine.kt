/*
 * Gates a go-to-date action: non-subscribers on a premium view mode get the subscription screen,
 * and everyone else gets onUnlocked.
 */
package io.torverel.weekcal.presentation.calendar

class GoToDateUnlockRoutine(
    private val viewModel: CalendarViewModel,
    private val onUnlocked: () -> Unit
) {
    suspend fun invoke() {
        if (viewModel.calendarType.isPremium && !viewModel.subscriber.isSubscribed()) {
            viewModel.purchaseChannel.send(CalendarAction.ShowSubscriptionScreen)
        } else {
            onUnlocked()
        }
    }
}
