package app.calendar.picker

/**
 * How the calendar picker opens: PICK chooses one calendar for an event or template, VIEW enables,
 * disables and colours calendars. The name is the route's calendarPickerMode segment.
 */
enum class CalendarPickerMode {
    PICK,
    VIEW,
}
