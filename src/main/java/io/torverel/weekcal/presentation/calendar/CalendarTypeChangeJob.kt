package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
// PENDING import app.calendar3.AnalyticsTracker
import kotlinx.coroutines.launch

internal suspend fun CalendarViewModel.calendarTypeChangeJob() {
    // The loading state is shown first; the refresh is launched, not awaited, so the event is
    // logged at once.
    viewState.value = CalendarLoadState.LoadingState
    viewModelScope.launch { refresh(false) }
// PENDING     AnalyticsTracker.logEvent(ivoryWrapper.source, "view_changed")
}
