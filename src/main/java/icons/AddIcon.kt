/*
 * Lazily builds and caches a 24 by 24 filled black plus icon, and every later read reuses the
 * cached ImageVector.
 */
package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

public val Add: ImageVector
    get() {
        if (_add != null) {
            return _add!!
        }
        val builder = ImageVector.Builder("Filled.Add", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // Traces the outline from the lower edge of the right arm: arms are 2 units thick (x or y
        // from 11 to 13) and reach from 5 to 19.
        path.moveTo(19.0f, 13.0f)
        path.horizontalLineToRelative(-6.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(-6.0f)
        val nodes = path.nodes
        path.horizontalLineTo(5.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineTo(5.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        builder.addPath(nodes, fillType, fill = fill)
        // Stored before returning so that later reads skip the rebuild.
        _add = builder.build()
        return _add!!
    }

/**
 * Null until the first read; setting it to null forces a rebuild.
 */
@JvmField
var _add: ImageVector? = null
