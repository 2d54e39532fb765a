/*
 * Renders one calendar event in a lazy list: all-day events as a full EventItem, others as an
 * EventDot, both reporting clicks to onDayClick.
 */
package io.torverel.weekcal.presentation.calendar.minimonth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calendar4.CalendarEvent

class MiniMonthItemContent(
   private val day: CalendarEvent,
   private val onDayClick: (CalendarEvent) -> Unit) {
   @Composable
   operator fun LazyItemScope.invoke() {
      if (day.allDay) EventItem(day, onEventClicked = onDayClick)
      else EventDot(day, onEventClicked = onDayClick)
   }
}
