/*
 * Lazily builds and caches a 24 by 24 filled black icon whose single path holds two subpaths: a
 * radius-10 circle centred at (12, 12) and a plus inside it.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

public val AddCircle: ImageVector
    get() {
        if (_addCircle != null) {
            return _addCircle!!
        }
        // The 24-unit viewport matches the 24 dp size, so one path unit is one dp.
        val builder = ImageVector.Builder("Filled.AddCircle", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        path.moveTo(12.0f, 2.0f)
        val nodes = path.nodes
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        // Reflective curves mirror the previous control point, carrying the circle through (12,
        // 22) and (22, 12) and back to (12, 2).
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        path.close()
        // Plus subpath: arms 2 units thick, spanning x 7 to 17 and y 7 to 17.
        path.moveTo(17.0f, 13.0f)
        path.horizontalLineToRelative(-4.0f)
        path.verticalLineToRelative(4.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(-4.0f)
        path.lineTo(7.0f, 13.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(4.0f)
        path.lineTo(11.0f, 7.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(4.0f)
        path.horizontalLineToRelative(4.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        builder.addPath(nodes, fillType, fill = fill)
        _addCircle = builder.build()
        return _addCircle!!
    }

/**
 * Null until the getter first runs; assigning null makes the next read rebuild the icon.
 */
@JvmField
var _addCircle: ImageVector? = null
