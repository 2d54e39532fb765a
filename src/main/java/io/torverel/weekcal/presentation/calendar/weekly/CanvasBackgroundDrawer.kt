/*
 * Draws a line in the indicator colour along the top edge of the draw area, from the left corner
 * to the right, with no stroke width given.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors

object CanvasBackgroundDrawer : (DrawScope) -> Unit by { drawScope ->
    drawScope.drawLine(
        color = AppColors.indicator,
        start = Offset(0f, 0f),
        end = Offset(drawScope.size.width, 0f),
    )
}
