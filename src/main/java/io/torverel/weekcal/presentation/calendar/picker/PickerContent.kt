/*
 * Shows the composable for each picker state. View shows CalendarList with each callback wired to
 * a view model action. Pick shows Show, whose choice pops back and leaves the calendar id for the
 * previous screen. Loading shows the colors package's Loading composable, and any other state
 * draws nothing.
 */
package io.torverel.weekcal.presentation.calendar.picker

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.calendar.ui.Show
import app.calendar.picker.CalendarList
import io.torverel.weekcal.presentation.colors.Loading as CalendarPickerLoading

@Composable
internal fun PickerContent(viewModel: CalendarPickerViewModel, uiState: CalendarPickerState, navController: NavHostController) {
    // View and Pick are matched by type, while Loading is compared by equality as a single object.
    when (uiState) {
        is CalendarPickerState.View -> CalendarList(
            uiState = uiState,
            onCalendarEnabledChanged = { param1, param2 -> viewModel.onCalendarEnabledChanged(param1, param2) },
            onCalendarColorClicked = { OnCalendarSelected(viewModel, navController)(it) },
            onEnableAllCalendars = { viewModel.enableAllCalendars() },
            onDisableAllCalendars = { viewModel.disableAllCalendars() },
            onEnableAllCalendarsForOwner = { viewModel.enableAllCalendars(it) },
            onDisableAllCalendarsForOwner = { viewModel.disableAllCalendars(it) },
        )

        is CalendarPickerState.Pick -> Show(
            uiState = uiState,
            onCalendarSelected = { OnCalendarPicked(navController)(it) },
        )

        CalendarPickerState.Loading -> CalendarPickerLoading()

        else -> {}
    }
}
