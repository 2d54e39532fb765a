package app.calendar.picker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.calendar4.Calendar2 as CalendarItem

/**
 * Fills the inscribed circle of the draw area. For example, a 20x30 area gives radius 10.
 */
internal class DotDrawer(private val day: CalendarItem) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // circle with the default radius and center, in the item's color
            drawCircle(color = Color(day.defaultReminder()))
        }
    }
}
