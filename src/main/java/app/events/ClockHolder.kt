package app.events

import app.calendar4.DailyEvents
import app.calendar4.DayGrid
import app.util.ConfigProvider
import kotlinx.coroutines.withContext

/**
 * Holds a ConfigProvider, exposed read-only under the name clock; as the week page's timed-events
 * loader it lays each day's timed events out in overlap rows and columns.
 */
class ClockHolder(val clock: ConfigProvider) {
    suspend operator fun invoke(timeSlotMap: Map<Int, DailyEvents>): Map<Int, DayGrid> =
        withContext(clock.dispatcher()) { ParseWeeklyTimedEventsContinuation(timeSlotMap).parse() }
}
