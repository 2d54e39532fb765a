/*
 * Merges calendars from the device calendar reader with per-calendar settings kept in shared
 * preferences, enabled state and custom color, and stores the chosen view mode. Calendar reads
 * switch to the reader's IO dispatcher and preference reads to the provider's, one switch per
 * call.
 */
package app.calendar3

import app.prefs.SharedPrefsDataProvider
import app.calendar.provider.CalendarEventReader
import app.calendar4.Calendar2
import app.calendar4.CalendarViewMode
import kotlinx.coroutines.withContext
import app.calendar.provider.getCalendars
import app.prefs.SetSelectedCalendarType
import timber.log.Timber

class CalendarRepository(
    private val dataSource: CalendarEventReader,
    val calendarSource: SharedPrefsDataProvider
) {
    suspend fun getCalendars(): List<Calendar2> {
        // Preferences are read one calendar at a time, with two context switches per calendar, so
        // the cost grows with the number of calendars.
        return withContext(dataSource.repository.io()) { dataSource.getCalendars() }
            .map { calendar ->
                calendar.copy(
                    isEnabled = withContext(calendarSource.dispatchers.io()) { calendarSource.isCalendarEnabled(calendar.id) },
                    customColor = withContext(calendarSource.dispatchers.io()) { calendarSource.getCustomColor(calendar.id) },
                )
            }
    }

    suspend fun getEnabledCalendars(): List<Calendar2> {
        return withContext(dataSource.repository.io()) { dataSource.getCalendars() }.filter {
            // filter is inline, which lets this suspending lookup run inside its lambda; calendars
            // that pass get isEnabled = true without reading the flag again.
            withContext(calendarSource.dispatchers.io()) { calendarSource.isCalendarEnabled(it.id) }
        }.map { calendar ->
            calendar.copy(
                isEnabled = true,
                customColor = withContext(calendarSource.dispatchers.io()) { calendarSource.getCustomColor(calendar.id) }
            )
        }
    }

    suspend fun getCalendarById(id: Long): Calendar2? {
        return getCalendars().firstOrNull { it.id == id }
    }

    suspend fun getDefaultCalendar(calendars: List<Calendar2>): Calendar2? {
        if (calendars.isEmpty()) return null
        if (calendars.size == 1) return calendars[0]
        // Order of fallbacks: the last used calendar if it is still in the list (an id of 0 counts
        // as none stored), then a calendar named after the first account, then the first calendar.
        val lastCalendarId = withContext(calendarSource.dispatchers.io()) {
            calendarSource.getLastCalendarId()
        }
        if (lastCalendarId != 0L) {
            val lastCalendar = calendars.firstOrNull { it.id == lastCalendarId }
            if (lastCalendar != null) {
                return lastCalendar
            }
        }

        // select calendar with name that matches account name
        val calendarsGroupedByAccount = calendars.groupBy { it.accountName }
        // groupBy keeps first-seen order, so this is the account of calendars[0]; e.g. [Work
        // (account a@b), a@b (account a@b)] with no last id returns the second.
        val accountName = calendarsGroupedByAccount.keys.first()
        return calendarsGroupedByAccount[accountName]
            ?.firstOrNull { it.name == accountName }
            ?: calendars[0]
    }

    suspend fun getSelectedCalendarType(): CalendarViewMode {
        val type = withContext(calendarSource.dispatchers.io()) { calendarSource.getCalendarType("WEEKLY") } ?: "WEEKLY"
        // An unknown or stale name makes valueOf throw; the error is logged and WEEKLY is
        // returned.
        return runCatching { CalendarViewMode.valueOf(type) }
            .onFailure { Timber.d(it) }
            .getOrDefault(CalendarViewMode.WEEKLY)
    }

    /** Stores the page type the calendar opens with, read back by getSelectedCalendarType. */
    suspend fun setSelectedCalendarType(mode: CalendarViewMode) {
        withContext(calendarSource.dispatchers.io()) { SetSelectedCalendarType(calendarSource, mode.name)() }
    }

    suspend fun getWriteableCalendars(): List<Calendar2> {
        return getCalendars().filter {
            // Keeps calendars whose accessLevel is 500 or more; e.g. 400 is dropped, while 500 and
            // 700 are kept.
            it.accessLevel >= 500
        }
    }
}
