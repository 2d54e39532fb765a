package app.events

import app.util.ConfigProvider

/**
 * The day page's event source: the time-range query and the dispatcher its loads run on.
 */
class DayEventsUseCase(
    val eventQuery: GetEventsForTimeRangeUseCase,
    val dispatchers: ConfigProvider,
)
