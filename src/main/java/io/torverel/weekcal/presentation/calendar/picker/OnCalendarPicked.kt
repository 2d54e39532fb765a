package io.torverel.weekcal.presentation.calendar.picker

import androidx.navigation.NavHostController
import app.calendar4.Calendar2 as Calendar

// Goes back and hands the picked calendar id to the previous screen.
internal class OnCalendarPicked(
    private val navController: NavHostController
) {
    operator fun invoke(calendar: Calendar) {
        // Pop first so that currentBackStackEntry is the previous screen. Setting it before the
        // pop would write into this picker's own entry.
        navController.popBackStack()
        navController.currentBackStackEntry?.savedStateHandle?.set("calendarId", calendar.id)
    }
}
