/*
 * Models the edit screen's save state. Loading always disables the confirm button, while Creating
 * and Editing carry the calendar list and their own confirmButtonEnabled, which overrides the base
 * property.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar2.CalendarView

sealed class EditState(
    open val confirmButtonEnabled: Boolean
) {
    data object Loading : EditState(
        confirmButtonEnabled = false
    )

    data class Creating(
        val calendars: List<CalendarView>,
        override val confirmButtonEnabled: Boolean
    ) : EditState(
        confirmButtonEnabled = confirmButtonEnabled
    ) {
    }

    data class Editing(
        val calendars: List<CalendarView>,
        override val confirmButtonEnabled: Boolean
    ) : EditState(
        confirmButtonEnabled = confirmButtonEnabled
    ) {
    }
}
