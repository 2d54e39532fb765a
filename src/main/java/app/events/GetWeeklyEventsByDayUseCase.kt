package app.events

import app.calendar4.DailyEvents
import app.util.ConfigProvider
import java.time.LocalDate

/**
 * Groups the time-range use case and ConfigProvider. WeeklyEventsByDayLambda reads
 * eventRepository.
 */
class GetWeeklyEventsByDayUseCase(
    val eventRepository: GetEventsForTimeRangeUseCase,
    val clock: ConfigProvider
) {
    /** The events of [date]'s week by day, 0..6 from the week's first day. */
    suspend operator fun invoke(date: LocalDate): Map<Int, DailyEvents> = WeeklyEventsByDayLambda(date, this)()
}
