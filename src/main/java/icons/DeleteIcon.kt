package icons

import graphics.Palette
import graphics.SolidFill
import vector.PathCommands
import vector.PathSegment
import vector.VectorDefaults
import vector.VectorImage

/**
 * Built on first access and stored in _delete. Later accesses return that stored image.
 */
public val Delete: VectorImage
    get() {
        if (_delete != null) {
            return _delete!!
        }
        val builder = VectorImage.Builder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = VectorDefaults.fillType
        val fill = SolidFill(Palette.black)
        val path = PathCommands()
        // Can body spanning x 6 to 18 and y 7 to 21, with the two bottom corners rounded at radius
        // 2.
        path.moveTo(6.0f, 19.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(8.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        val nodes = path.nodes
        nodes.add(PathSegment.VerticalLine(7.0f))
        nodes.add(PathSegment.HorizontalLine(6.0f))
        path.verticalLineToRelative(12.0f)
        path.close()
        // Lid bar spanning x 5 to 19 and y 4 to 6. Its handle rises to y 3 between x 9.5 and 14.5
        // on 45-degree sides.
        path.moveTo(19.0f, 4.0f)
        path.horizontalLineToRelative(-3.5f)
        path.lineToRelative(-1.0f, -1.0f)
        path.horizontalLineToRelative(-5.0f)
        path.lineToRelative(-1.0f, 1.0f)
        nodes.add(PathSegment.HorizontalLine(5.0f))
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(14.0f)
        nodes.add(PathSegment.VerticalLine(4.0f))
        path.close()
        VectorImage.Builder.addPath(builder, nodes, fill)
        _delete = builder.build()
        return _delete!!
    }

@JvmField
var _delete: VectorImage? = null
