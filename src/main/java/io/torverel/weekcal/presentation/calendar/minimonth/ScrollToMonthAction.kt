package io.torverel.weekcal.presentation.calendar.minimonth

import eh.j_2
import java.time.LocalDateTime
import java.time.YearMonth

class ScrollToMonthAction(private val listState: j_2,
                          private val time: LocalDateTime) {
   suspend fun scrollToMonth() {
      // Only the year and month are used; the day and time of time are dropped.
      val targetMonth = YearMonth.of(time.year, time.month)
      val scrollIndex = listState.f(targetMonth)
      // If listState.f gives no index for the month, nothing scrolls.
      scrollIndex?.let { index -> listState.f.scrollToItem(index) }
   }
}
