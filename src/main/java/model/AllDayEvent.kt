package model

import app.calendar4.CalendarEvent

/**
 * One lane of the week's all-day band: events that share the lane never share a day.
 */
data class AllDayEvent(val items: List<Item>) {
    /**
     * An event in a lane: [offset] is its first day column in the week (0 = the week's first day),
     * [span] the number of day columns it covers from there, clipped to the week.
     */
    data class Item(val event: CalendarEvent, val offset: Int, val span: Int)
}
