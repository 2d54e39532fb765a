package app.events

import app.calendar3.TemplatesRepository

/**
 * Keeps a TemplatesRepository and a TimeZoneMapper privately and declares no members that use
 * them.
 */
class EventQueries(
    private val source: TemplatesRepository,
    private val mapper: TimeZoneMapper,
)
