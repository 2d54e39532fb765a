/*
 * Holds the display fields of one calendar event: its text, colors, alert value and which edit,
 * delete and template actions are allowed.
 */
package calendar

import androidx.compose.ui.graphics.Color

data class EventView(
    val title: String,
    val period: String,
    val calendarColor: Color,
    val location: String,
    val calendar: ColorView,
    val alert: Int,
    val customColor: ColorView?,
    val url: String,
    val description: String,
    val canDelete: Boolean,
    val canEdit: Boolean,
    val canAddToTemplate: Boolean
)
