package calendar

import k1.a0_2

/**
 * Data class, so equals, hashCode and copy cover all twelve fields; customColor may be null.
 */
data class EventView(
    val title: String,
    val period: String,
    val calendarColor: a0_2,
    val location: String,
    val calendar: ColorView,
    val alert: Int,
    val customColor: ColorView?,
    val url: String,
    val notes: String,
    val canDelete: Boolean,
    val canEdit: Boolean,
    val canAddToTemplate: Boolean
)
