/*
 * Fills a circle in the indicator colour, centred and sized by drawCircle's defaults.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors

object CanvasCircleDrawer : (DrawScope) -> Unit by { drawScope ->
    drawScope.drawCircle(color = AppColors.indicator)
}
