package io.torverel.weekcal.presentation.calendar.picker

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.calendar.ui.CalendarPickerScreen
import app.calendar.picker.CalendarList
import app.components.CalendarPickerLoading

@Composable
internal fun PickerContent(viewModel: CalendarPickerViewModel, uiState: CalendarPickerUiState, navController: NavHostController) {
    // VIEW mode lists calendars with per-calendar, all and per-account toggles. PICK returns one
    // calendar to the previous screen.
    when (uiState) {
        is CalendarPickerUiState.View -> CalendarList(
            state = uiState,
            onCalendarEnabledChanged = { param1, param2 -> viewModel.onCalendarEnabledChanged(param1, param2) },
            onColorPickerClicked = { OnCalendarSelected(viewModel, navController)(it) },
            onEnableAllCalendarsClicked = { viewModel.enableAllCalendars() },
            onDisableAllCalendarsClicked = { viewModel.disableAllCalendars() },
            onEnableAllCalendarsClicked2 = { viewModel.enableAllCalendars(it) },
            onDisableAllCalendarsClicked2 = { viewModel.disableAllCalendars(it) },
        )

        is CalendarPickerUiState.Pick -> CalendarPickerScreen.Show(
            state = uiState,
            onCalendarPicked = { OnCalendarPicked(navController)(it) },
        )

        // Any other state renders nothing.
        CalendarPickerUiState.Loading -> CalendarPickerLoading()

        else -> {}
    }
}
