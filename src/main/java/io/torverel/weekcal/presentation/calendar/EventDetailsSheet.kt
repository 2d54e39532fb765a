package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.calendar4.CalendarEvent
import io.torverel.weekcal.presentation.event.details.CalendarEventDetails
import kotlinx.coroutines.launch

/**
 * The content of the calendar's event sheet: the details of [event] (nothing while it is null).
 * When the details close, [onDismiss] hides the sheet and the calendar reloads, forced after a
 * delete, in viewModelScope so that closing the sheet does not stop it (as reloadCalendarJob does).
 */
@Composable
fun EventDetailsSheet(
    event: CalendarEvent?,
    navController: NavHostController,
    viewModel: CalendarViewModel,
    onDismiss: () -> Unit,
) {
    event ?: return
    CalendarEventDetails(event = event, navController = navController) { forceRefresh ->
        onDismiss()
        viewModel.viewModelScope.launch { viewModel.refresh(forceRefresh = forceRefresh) }
    }
}
