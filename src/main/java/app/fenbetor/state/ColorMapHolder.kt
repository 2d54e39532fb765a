/*
 * Holds a mutable map from Long keys to CalendarEvent values, kept in insertion order.
 */
package app.fenbetor.state

import app.calendar4.CalendarEvent

class ColorMapHolder {
    val entries = LinkedHashMap<Long, CalendarEvent>()
}
