// ColorSpace's conversion hooks, its id constructor and the colour-space maths are internal to
// compose ui-graphics; the hooks are overridden under their names in that module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INAPPLICABLE_JVM_NAME")

package color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.Illuminant
import androidx.core.math.MathUtils

/**
 * CIE Lab color space, encoding a point in the Lab space as a `float[3]`
 * with values in the range `[0..100], [-128..128], [-128..128]`. The
 * values are, in order, L\* (lightness), a\* and b\*.
 */
class LabColorSpace(id: Int, rs: Long, name: String) : ColorSpace(name, ColorModel(rs), id) {

    override val isWideGamut: Boolean
        get() = true

    /**
     * Component 0 is L* with range 0..100; every other index, a* and b* included, takes the else
     * branch with -128..128.
     */
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -128.0f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 100.0f else 128.0f
    }

    /**
     * Converts from xyz to Lab.
     */
    override fun fromXyz(v: FloatArray): FloatArray {
        // Dividing by the D50 white first means the white itself becomes 1, 1, 1, which the steps
        // below turn into L* = 100, a* = 0, b* = 0.
        var x = v[0] / Illuminant.D50Xyz[0]
        var y = v[1] / Illuminant.D50Xyz[1]
        var z = v[2] / Illuminant.D50Xyz[2]
        // CIE companding: cube root above (6/29)^3 = 216/24389, otherwise t * 841/108 + 4/29,
        // where 841/108 is (29/6)^2 / 3. At t = 216/24389 both branches give 6/29, so the curve is
        // continuous.
        x = if (x > 216.0f / 24389.0f) Math.pow(x.toDouble(), (1.0f / 3.0f).toDouble()).toFloat() else 841.0f / 108.0f * x + 4.0f / 29.0f
        y = if (y > 216.0f / 24389.0f) Math.pow(y.toDouble(), (1.0f / 3.0f).toDouble()).toFloat() else 841.0f / 108.0f * y + 4.0f / 29.0f
        z = if (z > 216.0f / 24389.0f) Math.pow(z.toDouble(), (1.0f / 3.0f).toDouble()).toFloat() else 841.0f / 108.0f * z + 4.0f / 29.0f
        val a = 500.0f * (x - y)
        val b = 200.0f * (y - z)
        // L* = 116*fy - 16, a* = 500*(fx - fy) and b* = 200*(fy - fz), each clamped to the ranges
        // that getMinValue and getMaxValue report, and written back over v.
        v[0] = MathUtils.clamp(116.0f * y - 16.0f, 0.0f, 100.0f)
        v[1] = MathUtils.clamp(a, -128.0f, 128.0f)
        v[2] = MathUtils.clamp(b, -128.0f, 128.0f)
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {
        // Input is clamped to the declared ranges before inversion, and v is overwritten in place.
        v[0] = MathUtils.clamp(v[0], 0.0f, 100.0f)
        v[1] = MathUtils.clamp(v[1], -128.0f, 128.0f)
        v[2] = MathUtils.clamp(v[2], -128.0f, 128.0f)

        // These undo the forward step, since 0.002 is 1/500 and 0.005 is 1/200. E.g. L* = 0 gives
        // fy = 16/116 = 4/29, which is below 6/29, so the linear branch yields y = 108/841 * (4/29
        // - 4/29) = 0.
        val fy = (v[0] + 16.0f) / 116.0f
        val fx = fy + v[1] * 0.002f
        val fz = fy - v[2] * 0.005f

        // Inverse companding: cube above 6/29 and the reversed linear segment below it.
        val x = if (fx > 6.0f / 29.0f) fx * fx * fx else 108.0f / 841.0f * (fx - 4.0f / 29.0f)
        val y = if (fy > 6.0f / 29.0f) fy * fy * fy else 108.0f / 841.0f * (fy - 4.0f / 29.0f)
        val z = if (fz > 6.0f / 29.0f) fz * fz * fz else 108.0f / 841.0f * (fz - 4.0f / 29.0f)

        v[0] = x * Illuminant.D50Xyz[0]
        v[1] = y * Illuminant.D50Xyz[1]
        v[2] = z * Illuminant.D50Xyz[2]
        return v
    }

    @JvmName("toXy\$ui_graphics_release")
    override fun toXy(x: Float, y: Float, z: Float): Long {
        // X and Y depend only on L* and a*, so z (b*) is never read. X is packed into the high 32
        // bits and Y into the low 32, masked against sign extension.
        val clampedL = MathUtils.clamp(x, 0.0f, 100.0f)
        val clampedA = MathUtils.clamp(y, -128.0f, 128.0f)

        val fy = (clampedL + 16.0f) / 116.0f
        val fx = clampedA * 0.002f + fy

        val xr = if (fx > 6.0f / 29.0f) fx * fx * fx else 108.0f / 841.0f * (fx - 4.0f / 29.0f)
        val yr = if (fy > 6.0f / 29.0f) fy * fy * fy else 108.0f / 841.0f * (fy - 4.0f / 29.0f)

        return (xr * Illuminant.D50Xyz[0]).toRawBits().toLong() shl 32 or
                ((yr * Illuminant.D50Xyz[1]).toRawBits().toLong() and 0xffffffffL)
    }

    @JvmName("toZ\$ui_graphics_release")
    override fun toZ(x: Float, y: Float, z: Float): Float {
        // Z needs only L* and b*; L is reused to hold the inverted fz before it is scaled by the
        // D50 Z.
        var L = MathUtils.clamp(x, 0.0f, 100.0f)
        val b = MathUtils.clamp(z, -128.0f, 128.0f)
        val f = (L + 16.0f) / 116.0f - b * 0.005f
        L = if (f > 6.0f / 29.0f) f * f * f else 108.0f / 841.0f * (f - 4.0f / 29.0f)
        return L * Illuminant.D50Xyz[2]
    }

    @JvmName("xyzaToColor-JlNiLsg\$ui_graphics_release")
    override fun xyzaToColor(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace
    ): Color {
        // Repeats the fromXyz maths on scalars, so no temporary array is needed. The clamped Lab
        // result is wrapped as a Color in colorSpace, and alpha passes through unclamped.
        var x = r / Illuminant.D50Xyz[0]
        var y = g / Illuminant.D50Xyz[1]
        var z = b / Illuminant.D50Xyz[2]
        x = if (x > 216.0f / 24389.0f) Math.pow(x.toDouble(), (1.0f / 3.0f).toDouble()).toFloat() else 841.0f / 108.0f * x + 4.0f / 29.0f
        y = if (y > 216.0f / 24389.0f) Math.pow(y.toDouble(), (1.0f / 3.0f).toDouble()).toFloat() else 841.0f / 108.0f * y + 4.0f / 29.0f
        z = if (z > 216.0f / 24389.0f) Math.pow(z.toDouble(), (1.0f / 3.0f).toDouble()).toFloat() else 841.0f / 108.0f * z + 4.0f / 29.0f
        val a2 = 500.0f * (x - y)
        val b2 = 200.0f * (y - z)
        return Color(
            MathUtils.clamp(116.0f * y - 16.0f, 0.0f, 100.0f),
            MathUtils.clamp(a2, -128.0f, 128.0f),
            MathUtils.clamp(b2, -128.0f, 128.0f),
            a,
            colorSpace
        )
    }
}
