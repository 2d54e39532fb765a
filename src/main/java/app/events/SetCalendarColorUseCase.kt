/*
 * Writes a calendar's custom color on the data source's IO dispatcher, then logs an analytics
 * event only when a non-null color was given.
 */
package app.events

import app.prefs.SetCalendarCustomColor
import kotlinx.coroutines.withContext
import app.calendar4.Calendar2
import app.calendar4.CalendarColor
import app.calendar3.CalendarRepository

class SetCalendarColorUseCase(
    private val repository: CalendarRepository,
    private val analytics: AnalyticsWrapper2
) {
    suspend fun setCalendarColor(calendar: Calendar2, color: CalendarColor?) {
        val dataSource = repository.calendarSource
        // A null color is written as 0L rather than skipped.
        withContext(
            dataSource.dispatchers.io()
        ) { SetCalendarCustomColor(dataSource, calendar.id, color?.value ?: 0L)() }
        if (color != null) {
            analytics.tracker.logEvent("free_color_applied")
        }
    }
}
