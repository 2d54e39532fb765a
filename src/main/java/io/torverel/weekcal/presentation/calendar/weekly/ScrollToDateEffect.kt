package io.torverel.weekcal.presentation.calendar.weekly

import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

class ScrollToDateEffect(
    val state: WeekCalendarState,
    val time: LocalDateTime,
) : suspend (CoroutineScope) -> Unit by {
    /**
     * Only the date is used; the time of day is dropped.
     */
    val date = time.toLocalDate()
    /**
     * A date outside the state's range leaves the list where it is.
     */
    state.scrollToWeek(date)
}
