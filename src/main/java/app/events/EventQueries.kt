package app.events

import app.calendar3.TemplatesRepository

/**
 * Holds the TemplatesRepository that the template editor updates through and the TimeZoneMapper
 * that turns its repeat form into a rule.
 */
class EventQueries(
    val source: TemplatesRepository,
    val timeZoneMapper: TimeZoneMapper,
)
