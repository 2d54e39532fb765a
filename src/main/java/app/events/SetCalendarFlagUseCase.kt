package app.events

import app.prefs.SetCalendarEnabled
import kotlinx.coroutines.withContext
import app.calendar4.Calendar2
import app.calendar3.CalendarRepository

class SetCalendarFlagUseCase(
    val repository: CalendarRepository
) {
    /**
     * Runs SetCalendarEnabled on the IO dispatcher and suspends until the write returns.
     */
    suspend fun setCalendarFlag(calendar: Calendar2, flag: Boolean) {
        val dataSource = repository.calendarSource
        withContext(
            dataSource.dispatchers.io()
        ) { SetCalendarEnabled(dataSource, calendar.id, flag)() }
    }

    /**
     * Sets the flag of every calendar of the account [accountName], or of all calendars when it is
     * null.
     */
    suspend fun invokeAll(accountName: String?, flag: Boolean) {
        repository.getCalendars()
            .filter { accountName == null || it.accountName == accountName }
            .forEach { setCalendarFlag(it, flag) }
    }
}
