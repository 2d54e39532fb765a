/*
 * Lays out a day's timed events into rows of columns for a time grid, and maps recurrence-rule
 * weekdays to java.time days. Events are placed in start order. Each event joins the first row
 * whose earliestStart to latestEnd range contains its start or end, or a new row. Within that row
 * it goes into the first column it does not overlap, or into a new column. Rows and columns are
 * rebuilt as new objects and swapped in by index.
 */
package app.events

import app.calendar4.CalendarEvent
import app.calendar4.DayGrid
import app.calendar4.EventCell
import app.calendar4.EventColumn
import app.calendar4.EventRow
import app.util.DateUtils
import java.time.DayOfWeek
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.RecurrenceRule

fun buildTimeSlots(events: List<CalendarEvent>): DayGrid {
    val rows = mutableListOf<EventRow>()
    for (event in events.sortedWith(EventStartComparator())) {
        val startLocal = DateUtils.epochMillisToSystemLocalDateTime(event.startTime)
        val endLocal = DateUtils.epochMillisToSystemLocalDateTime(event.endTime)
        // Times become fractional hours in system local time, so 9:30 becomes 9.5; seconds are
        // dropped.
        val start = startLocal.hour.toDouble() + startLocal.minute.toDouble() / 60.0
        val end = endLocal.hour.toDouble() + endLocal.minute.toDouble() / 60.0

        // Find the row whose time span contains the event's start or end, or create a new one
        val row = rows.find { row -> start <= row.latestEnd() && row.earliestStart() <= start || end <= row.latestEnd() && row.earliestStart() <= end } ?: run {
            val newRow = EventRow(emptyList())
            rows.add(newRow)
            newRow
        }

        // Find a column that can fit the event, or create a new one

        val column: EventColumn = row.columns.find { column -> column.latestEnd() <= start || column.earliestStart() >= end } ?: run {
            EventColumn(emptyList())
        }

        val updatedColumn = EventColumn(column.cells.toMutableList().apply { add(EventCell(start, end, event)) })

        val updatedRow = EventRow(row.columns.toMutableList().apply {
            val i = indexOf(column)
            // The index is -1 for a freshly created column, which is then appended to the row.
            if(i>=0) set(i, updatedColumn)
            else add(updatedColumn)
        })
        rows[rows.indexOf(row)] = updatedRow
    }
    return DayGrid(rows)
}

fun toDayOfWeek(num: RecurrenceRule.WeekdayNum): DayOfWeek {
    return when (num.weekday) {
        Weekday.SU -> java.time.DayOfWeek.SUNDAY
        Weekday.MO -> java.time.DayOfWeek.MONDAY
        Weekday.TU -> java.time.DayOfWeek.TUESDAY
        Weekday.WE -> java.time.DayOfWeek.WEDNESDAY
        Weekday.TH -> java.time.DayOfWeek.THURSDAY
        Weekday.FR -> java.time.DayOfWeek.FRIDAY
        Weekday.SA -> java.time.DayOfWeek.SATURDAY
    }
}
