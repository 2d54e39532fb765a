package calendar

import androidx.compose.ui.graphics.Color

/**
 * Only color is required; name and nameRes fall back to defaults.
 */
data class ColorView(
    val color: Color,
    val name: String? = null,
    val nameRes: Int = 0
) {
    /** A preset colour, named by its string resource. */
    constructor(color: Color, labelRes: Int) : this(color, nameRes = labelRes)

    /** A calendar's colour, named by the calendar. */
    constructor(color: Color, label: String) : this(color, name = label)
}
