package icons

import graphics.Palette
import graphics.SolidFill
import vector.PathCommands
import vector.PathSegment
import vector.VectorDefaults
import vector.VectorImage

/**
 * Built on first access and stored in _addCircle. Later accesses return that stored image.
 */
public val AddCircle: VectorImage
    get() {
        if (_addCircle != null) {
            return _addCircle!!
        }
        val builder = VectorImage.Builder("Filled.AddCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fillType = VectorDefaults.fillType
        val fill = SolidFill(Palette.black)
        val path = PathCommands()
        path.moveTo(12.0f, 2.0f)
        val nodes = path.nodes
        // Outer circle of radius 10 around (12,12), traced top, left, bottom, right and back to
        // (12,2). The 5.52 control offsets give the arc shape.
        nodes.add(PathSegment.Curve(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f))
        nodes.add(PathSegment.RelativeSmoothCurve(4.48f, 10.0f, 10.0f, 10.0f))
        nodes.add(PathSegment.RelativeSmoothCurve(10.0f, -4.48f, 10.0f, -10.0f))
        nodes.add(PathSegment.SmoothCurve(17.52f, 2.0f, 12.0f, 2.0f))
        path.close()
        // Second subpath is a plus outline with bars 2 units thick, spanning 7 to 17 on both axes.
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
        // Both subpaths go in as one node list with one fill.
        VectorImage.Builder.addPath(builder, nodes, fill)
        _addCircle = builder.build()
        return _addCircle!!
    }

@JvmField
var _addCircle: VectorImage? = null
