/*
 * Shows the loading state, then starts a reload in the view model's scope without awaiting it, and
 * logs the view change.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import app.calendar3.AnalyticsTracker
import kotlinx.coroutines.launch

internal suspend fun CalendarViewModel.calendarTypeChangeJob() {
    viewState.value = CalendarLoadState.LoadingState
    viewModelScope.launch { refresh(false) }
    AnalyticsTracker.logEvent(ivoryWrapper.tracker, "view_changed")
}
