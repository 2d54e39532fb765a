package icons

import graphics.Palette
import graphics.SolidFill
import vector.PathCommands
import vector.PathSegment
import vector.VectorDefaults
import vector.VectorImage

/**
 * Built on first access and stored in _edit. Later accesses return that stored image.
 */
public val Edit: VectorImage
    get() {
        if (_edit != null) {
            return _edit!!
        }
        val builder = VectorImage.Builder("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = VectorDefaults.fillType
        val fill = SolidFill(Palette.black)
        val path = PathCommands()
        // Pencil body from the corner at (3,21) up to (17.81,9.94), 3.75 units across.
        path.moveTo(3.0f, 17.25f)
        val nodes = path.nodes
        nodes.add(PathSegment.VerticalLine(21.0f))
        path.horizontalLineToRelative(3.75f)
        path.lineTo(17.81f, 9.94f)
        path.lineToRelative(-3.75f, -3.75f)
        path.lineTo(3.0f, 17.25f)
        path.close()
        // Top-right cap runs parallel to the body's end edge. It is offset about 1.06 on each
        // axis, so a gap separates the two.
        path.moveTo(20.71f, 7.04f)
        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        path.lineToRelative(-2.34f, -2.34f)
        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        path.lineToRelative(-1.83f, 1.83f)
        path.lineToRelative(3.75f, 3.75f)
        path.lineToRelative(1.83f, -1.83f)
        path.close()
        VectorImage.Builder.addPath(builder, nodes, fill)
        _edit = builder.build()
        return _edit!!
    }

@JvmField
var _edit: VectorImage? = null
