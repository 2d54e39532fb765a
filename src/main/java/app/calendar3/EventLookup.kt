/*
 * Returns the first color from all preset sets combined whose value equals eventId, or null.
 */
package app.calendar3

import app.calendar4.CalendarColor
import app.calendar4.PresetColorSets

fun findEventById(eventId: Long): CalendarColor? {
    return PresetColorSets.presetColorSets
        .flatMap { it.colors }
        .find { it.value == eventId }
}
