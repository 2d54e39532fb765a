package app.calendar4

/**
 * A calendar of the device's calendar provider (CalendarContract.Calendars), with the app's own
 * enabled flag and custom colour from preferences. Colours are ARGB values as unsigned 32-bit
 * numbers; a customColor of 0 means none is set.
 */
data class Calendar2(
    val id: Long,
    val name: String,
    val accountName: String,
    val accountType: String,
    val ownerAccount: String,
    val color: Long,
    val accessLevel: Int,
    val visible: Boolean,
    val syncEvents: Boolean,
    val isEnabled: Boolean = true,
    val customColor: Long = 0,
) {
    /**
     * The colour the calendar is shown in, and its events when they have none of their own: the
     * custom colour when one is set, else the provider's colour.
     */
    fun defaultReminder(): Long = if (customColor != 0L) customColor else color

    /** The key the calendar picker groups calendars by: their account. */
    val type: String get() = accountName

    /** Whether the calendar's events are shown (the picker's name for isEnabled). */
    val enabled: Boolean get() = isEnabled
}
