package io.torverel.weekcal.presentation.calendar.weekly

import b0.j0_2
import app.calendar.DateRangeState
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

class ScrollToDateEffect(
    val state: DateRangeState,
    val time: LocalDateTime,
) : suspend CoroutineScope.() -> Unit by {
    /**
     * Only the date is used; the time of day is dropped.
     */
    val date = time.toLocalDate()
    val index = state.indexOfDate(date)
    /**
     * A date that indexOfDate cannot place (null) leaves the list where it is.
     */
    if (index != null) {
        j0_2.l(state.listState, index)
    }
}
