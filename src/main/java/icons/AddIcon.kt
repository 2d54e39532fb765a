package icons

import graphics.Palette
import graphics.SolidFill
import vector.PathCommands
import vector.PathSegment
import vector.VectorDefaults
import vector.VectorImage

/**
 * Built on first access and stored in _add. Later accesses return that stored image.
 */
public val Add: VectorImage
    get() {
        if (_add != null) {
            return _add!!
        }
        val builder = VectorImage.Builder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = VectorDefaults.fillType
        val fill = SolidFill(Palette.black)
        val path = PathCommands()
        // Plus outline with bars 2 units thick, spanning 5 to 19 on both axes around (12,12).
        path.moveTo(19.0f, 13.0f)
        path.horizontalLineToRelative(-6.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(-6.0f)
        val nodes = path.nodes
        // Absolute segments: this one ends at (5,13), and the later vertical one ends at (11,5).
        nodes.add(PathSegment.HorizontalLine(5.0f))
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(6.0f)
        nodes.add(PathSegment.VerticalLine(5.0f))
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.horizontalLineToRelative(6.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        VectorImage.Builder.addPath(builder, nodes, fill)
        _add = builder.build()
        return _add!!
    }

@JvmField
var _add: VectorImage? = null
