/*
 * Pairs the time-range event query with a ConfigProvider so both travel together.
 */
package app.events

import app.util.ConfigProvider

class EventQueryBundle(
    val eventQuery: GetEventsForTimeRangeUseCase,
    val clock: ConfigProvider,
)
