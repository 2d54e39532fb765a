/*
 * Lazily builds and caches a 24 by 24 filled black pencil icon from one path with two subpaths: a
 * slanted shaft ending at the lower left and a separate cap at the upper right.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

public val Edit: ImageVector
    get() {
        if (_edit != null) {
            return _edit!!
        }
        val builder = ImageVector.Builder("Filled.Edit", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // Shaft through (3, 17.25), (3, 21), (6.75, 21), (17.81, 9.94) and (14.06, 6.19), with
        // both long edges at 45 degrees.
        path.moveTo(3.0f, 17.25f)
        val nodes = path.nodes
        path.verticalLineTo(21.0f)
        path.horizontalLineToRelative(3.75f)
        path.lineTo(17.81f, 9.94f)
        path.lineToRelative(-3.75f, -3.75f)
        path.lineTo(3.0f, 17.25f)
        path.close()
        // Cap starts at (20.71, 7.04); curves round its outer corners, and its 3.75 step back to
        // (18.88, 8.87) runs parallel to the shaft's end edge.
        path.moveTo(20.71f, 7.04f)
        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        path.lineToRelative(-2.34f, -2.34f)
        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        path.lineToRelative(-1.83f, 1.83f)
        path.lineToRelative(3.75f, 3.75f)
        path.lineToRelative(1.83f, -1.83f)
        path.close()
        builder.addPath(nodes, fillType, fill = fill)
        _edit = builder.build()
        return _edit!!
    }

@JvmField
var _edit: ImageVector? = null
