/*
 * Lazily builds and caches a 24 by 24 filled black trash-can icon from one path with a body
 * subpath and a lid subpath.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

public val Delete: ImageVector
    get() {
        if (_delete != null) {
            return _delete!!
        }
        val builder = ImageVector.Builder("Filled.Delete", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // Body: x 6 to 18 and y 7 to 21, with both bottom corners rounded by curves of radius 2.
        path.moveTo(6.0f, 19.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(8.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        val nodes = path.nodes
        path.verticalLineTo(7.0f)
        path.horizontalLineTo(6.0f)
        path.verticalLineToRelative(12.0f)
        path.close()
        // Lid: a bar from x 5 to 19 and y 4 to 6, with a raised part from x 9.5 to 14.5 that
        // reaches up to y 3.
        path.moveTo(19.0f, 4.0f)
        path.horizontalLineToRelative(-3.5f)
        path.lineToRelative(-1.0f, -1.0f)
        path.horizontalLineToRelative(-5.0f)
        path.lineToRelative(-1.0f, 1.0f)
        path.horizontalLineTo(5.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(14.0f)
        path.verticalLineTo(4.0f)
        path.close()
        builder.addPath(nodes, fillType, fill = fill)
        _delete = builder.build()
        return _delete!!
    }

/**
 * Cache slot, null until the getter first builds the icon.
 */
@JvmField
var _delete: ImageVector? = null
