/*
 * Handles a double-tapped date. Non-subscribers are sent the subscription screen. Subscribers are
 * switched to the daily view, shown a loading state while a refresh runs, and then sent a GoToDate
 * for that date.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.calendar4.CalendarViewMode
import java.time.LocalDate

class DateDoubleTapContinuation(
    private val viewModel: CalendarViewModel,
    private val date: LocalDate,
) {
    suspend fun invoke() {
        if (!viewModel.subscriber.isSubscribed()) {
            viewModel.purchaseChannel.send(CalendarAction.ShowSubscriptionScreen)
            return
        }
        viewModel.skipNextSwipePrompt = true
        viewModel.calendarStore.settings.setSelectedCalendarType(CalendarViewMode.DAILY)
        viewModel.viewState.emit(CalendarLoadState.LoadingState)
        viewModel.viewModelScope.launch {
            RefreshContinuation(viewModel, false).run()
        }
        // The launched refresh is not awaited; this 300 ms pause only gives it a head start before
        // GoToDate is sent.
        kotlinx.coroutines.delay(300L)
        viewModel.purchaseChannel.send(CalendarAction.GoToDate(date))
    }
}
