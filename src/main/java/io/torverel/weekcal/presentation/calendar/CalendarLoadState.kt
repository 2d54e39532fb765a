/*
 * Models the calendar screen's load state: loading has a null view mode, while loaded has a
 * non-null mode plus subscriber and force-refresh flags.
 */
package io.torverel.weekcal.presentation.calendar

import app.calendar4.CalendarViewMode

sealed class CalendarLoadState(
    open val type: CalendarViewMode?
) {
    data class LoadedState(
        override val type: CalendarViewMode,
        val isSubscriber: Boolean,
        val isForceRefresh: Boolean
    ) : CalendarLoadState(type)

    data object LoadingState : CalendarLoadState(null) {
        override fun toString(): String {
            return "Loading"
        }
    }
}
