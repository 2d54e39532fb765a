package app.events

import app.util.ConfigProvider

/**
 * Groups the time-range use case and ConfigProvider. WeeklyEventsByDayLambda reads
 * eventRepository.
 */
class GetWeeklyEventsByDayUseCase(
    val eventRepository: GetEventsForTimeRangeUseCase,
    val clock: ConfigProvider
)
