package tabs

/**
 * The calendar screen's tab actions (TabSelectedHandler): ADD opens the event form, VIEW the
 * calendar picker, MORE toggles the view-type popup.
 */
enum class CalendarTab {
    ADD,
    VIEW,
    MORE,
}
