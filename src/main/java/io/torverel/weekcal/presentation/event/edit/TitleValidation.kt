/*
 * Screen states that each carry whether the confirm button is enabled: Loading always disables it,
 * and Creating sets it explicitly.
 */
package io.torverel.weekcal.presentation.event.edit

import app.calendar2.CalendarView

sealed class TitleValidation(open val confirmButtonEnabled: Boolean) {
    data object Loading : TitleValidation(false)

    data class Creating(
        val calendars: List<CalendarView>,
        override val confirmButtonEnabled: Boolean
    ) : TitleValidation(confirmButtonEnabled)

    /**
     * Updating enables confirm unless told otherwise, and the event loader builds it with that
     * default.
     */
    data class Updating(
        val calendars: List<CalendarView>,
        override val confirmButtonEnabled: Boolean = true
    ) : TitleValidation(confirmButtonEnabled)
}
