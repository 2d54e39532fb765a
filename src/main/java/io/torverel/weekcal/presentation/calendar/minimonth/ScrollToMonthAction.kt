package io.torverel.weekcal.presentation.calendar.minimonth

import com.kizitonwose.calendar.compose.CalendarState
import java.time.LocalDateTime
import java.time.YearMonth

class ScrollToMonthAction(private val listState: CalendarState,
                          private val time: LocalDateTime) {
   suspend fun scrollToMonth() {
      // Only the year and month are used; the day and time of time are dropped.
      val targetMonth = YearMonth.of(time.year, time.month)
      // A month outside the state's range leaves the list where it is.
      listState.scrollToMonth(targetMonth)
   }
}
