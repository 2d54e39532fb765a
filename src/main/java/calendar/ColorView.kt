package calendar

import androidx.compose.ui.graphics.Color

/**
 * Only color is required; name and nameRes fall back to defaults.
 */
data class ColorView(
    val color: Color,
    val name: String? = null,
    val nameRes: Int = 0
)
