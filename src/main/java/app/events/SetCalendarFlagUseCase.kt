package app.events

import app.prefs.SetCalendarEnabled
import kotlinx.coroutines.withContext
import app.calendar4.Calendar2
import app.calendar3.CalendarRepository

class SetCalendarFlagUseCase(
    private val repository: CalendarRepository
) {
    /**
     * Runs SetCalendarEnabled on the IO dispatcher and suspends until the write returns.
     */
    suspend fun setCalendarFlag(calendar: Calendar2, flag: Boolean) {
        val dataSource = repository.dataSource
        withContext(
            dataSource.dispatchers.io(),
            SetCalendarEnabled(dataSource, calendar.id, flag, null)
        )
    }
}
