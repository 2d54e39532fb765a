package app.events

import app.calendar4.TimeSlot
import app.util.ConfigProvider
import java.time.LocalDate

/**
 * Holds a ConfigProvider as clock; as the week page's slot loader it gives the 168 hour slots of
 * [date]'s week.
 */
class ClockHolder2(val clock: ConfigProvider) {
    /**
     * Computed where it is called (168 small objects), so slot loads end in the order they were
     * asked for and the latest date's slots are the ones kept.
     */
    suspend operator fun invoke(date: LocalDate): Map<Pair<Int, Int>, TimeSlot> = weeklyTimeSlots(date)
}
