/*
 * Reads the calendar mode from settings, caches it on the view model, and emits a loaded state
 * carrying that mode, the subscription status and forceRefresh.
 */
package io.torverel.weekcal.presentation.calendar

class RefreshContinuation(
    private val viewModel: CalendarViewModel,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        viewModel.calendarType = viewModel.calendarStore.settings.getSelectedCalendarType()
        viewModel.viewState.emit(
            CalendarLoadState.LoadedState(
                viewModel.calendarType,
                viewModel.subscriber.isSubscribed(),
                forceRefresh,
            ),
        )
        // This is set only after the emit, so the hasLoaded-gated mini-month sync waits until a
        // loaded state exists.
        viewModel.hasLoaded = true
    }
}
