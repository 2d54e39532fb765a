package io.torverel.weekcal.presentation.calendar

import kotlinx.coroutines.delay
import app.calendar4.CalendarViewMode

class CalendarSwipedRoutine(
    private val viewModel: CalendarViewModel
) {
    suspend fun invoke() {
        // Subscribers never see a prompt or a reset.
        if (viewModel.subscriber.isSubscribed()) return

        val mode = viewModel.calendarType
        // In DAY mode the one-shot skip flag absorbs one swipe and is then cleared.
        if (mode == CalendarViewMode.DAILY && viewModel.skipNextSwipePrompt) {
            viewModel.skipNextSwipePrompt = false
        } else if (mode.isPremium) {
            viewModel.purchaseChannel.send(CalendarAction.ShowSubscriptionScreen)
            // ResetToToday always follows the subscription request, 200 ms later.
            delay(200L)
            // Today's page is also the one the screen shows when it comes back from the paywall,
            // should the screen have left before ResetToToday reaches it.
            viewModel.currentPage = 50000
            viewModel.purchaseChannel.send(CalendarAction.ResetToToday)
        }
    }
}
