// ColorSpace's conversion hooks, its id constructor and the colour-space maths are internal to
// compose ui-graphics; the hooks are overridden under their names in that module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INAPPLICABLE_JVM_NAME")

package color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.Adaptation
import androidx.compose.ui.graphics.colorspace.chromaticAdaptation
import androidx.compose.ui.graphics.colorspace.inverse3x3
import androidx.compose.ui.graphics.colorspace.mul3x3
import androidx.compose.ui.graphics.colorspace.mul3x3Float3
import androidx.compose.ui.graphics.colorspace.mul3x3Float3_0
import androidx.compose.ui.graphics.colorspace.mul3x3Float3_1
import androidx.compose.ui.graphics.colorspace.mul3x3Float3_2
import kotlin.math.sign
import androidx.core.math.MathUtils

/**
 * Oklab color space, encoding a point in the OkLab space as a `float[3]`
 * with values in the range `[0..1], [-0.5..0.5], [-0.5..0.5]`. The
 * values are, in order, L, a and b.
 */
class OklabColorSpace(id: Int, rs: Long, name: String) : ColorSpace(name, ColorModel(rs), id) {

    override val isWideGamut: Boolean
        get() = true

    /**
     * Component 0 (L) spans 0..1; every other index takes the else branch with -0.5..0.5.
     */
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -0.5f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 1.0f else 0.5f
    }

    override fun fromXyz(v: FloatArray): FloatArray {
        // XYZ goes to LMS, then through a signed cube root, then from LMS to Lab, each step
        // overwriting v in place. Unlike toXyz, the result is not clamped.
        mul3x3Float3(xyzToLms, v)
        // sign * |v|^(1/3) keeps the negative LMS values that out-of-range input can produce from
        // turning into NaN under Math.pow; e.g. -8 maps to -2.
        v[0] = sign(v[0]) * Math.pow(Math.abs(v[0]).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        v[1] = sign(v[1]) * Math.pow(Math.abs(v[1]).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        v[2] = sign(v[2]) * Math.pow(Math.abs(v[2]).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        mul3x3Float3(lmsToLab, v)
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {
        // Clamps to the declared ranges, then runs the fromXyz steps backwards using the
        // precomputed inverse matrices.
        v[0] = MathUtils.clamp(v[0], 0.0f, 1.0f)
        v[1] = MathUtils.clamp(v[1], -0.5f, 0.5f)
        v[2] = MathUtils.clamp(v[2], -0.5f, 0.5f)
        mul3x3Float3(labToLms, v)
        // v[0] *= v[0] * v[0] cubes each value in place, which reverses the cube root.
        v[0] *= v[0] * v[0]
        v[1] *= v[1] * v[1]
        v[2] *= v[2] * v[2]
        mul3x3Float3(lmsToXyz, v)
        return v
    }

    @JvmName("toXy\$ui_graphics_release")
    override fun toXy(x: Float, y: Float, z: Float): Long {
        // The full LMS triple is computed, each value from L, a and b together, but only the X and
        // Y rows of lmsToXyz are evaluated. X is packed into the high 32 bits and Y into the low
        // 32, masked against sign extension.
        val l = MathUtils.clamp(x, 0.0f, 1.0f)
        val a = MathUtils.clamp(y, -0.5f, 0.5f)
        val b = MathUtils.clamp(z, -0.5f, 0.5f)

        val l_ = mul3x3Float3_0(labToLms, l, a, b)
        val m_ = mul3x3Float3_1(labToLms, l, a, b)
        val s_ = mul3x3Float3_2(labToLms, l, a, b)

        val l2 = l_ * l_ * l_
        val m2 = m_ * m_ * m_
        val s2 = s_ * s_ * s_

        val x2 = mul3x3Float3_0(lmsToXyz, l2, m2, s2)
        val y2 = mul3x3Float3_1(lmsToXyz, l2, m2, s2)

        return ((x2.toRawBits().toLong() shl 32) or
                (y2.toRawBits().toLong() and 0xffffffffL))
    }

    @JvmName("toZ\$ui_graphics_release")
    override fun toZ(x: Float, y: Float, z: Float): Float {
        val l = MathUtils.clamp(x, 0.0f, 1.0f)
        val a = MathUtils.clamp(y, -0.5f, 0.5f)
        val b = MathUtils.clamp(z, -0.5f, 0.5f)

        val l_ = mul3x3Float3_0(labToLms, l, a, b)
        val m_ = mul3x3Float3_1(labToLms, l, a, b)
        val s_ = mul3x3Float3_2(labToLms, l, a, b)

        val l2 = l_ * l_ * l_
        val m2 = m_ * m_ * m_
        val s2 = s_ * s_ * s_

        // Only the Z row of lmsToXyz is evaluated, which complements toXy evaluating only X and Y.
        return mul3x3Float3_2(lmsToXyz, l2, m2, s2)
    }

    @JvmName("xyzaToColor-JlNiLsg\$ui_graphics_release")
    override fun xyzaToColor(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace
    ): Color {
        // Scalar form of fromXyz that avoids an array; the Lab result is not clamped, and alpha
        // passes through.
        val l = mul3x3Float3_0(xyzToLms, r, g, b)
        val m = mul3x3Float3_1(xyzToLms, r, g, b)
        val s = mul3x3Float3_2(xyzToLms, r, g, b)

        val l_ = sign(l) * Math.pow(Math.abs(l).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        val m_ = sign(m) * Math.pow(Math.abs(m).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()
        val s_ = sign(s) * Math.pow(Math.abs(s).toDouble(), (1.0f / 3.0f).toDouble()).toFloat()

        return Color(
            mul3x3Float3_0(lmsToLab, l_, m_, s_),
            mul3x3Float3_1(lmsToLab, l_, m_, s_),
            mul3x3Float3_2(lmsToLab, l_, m_, s_),
            a,
            colorSpace
        )
    }

    companion object {
        /**
         * mul3x3 multiplies the LMS matrix by a Bradford chromatic adaptation between the two
         * given white points. The adaptation is therefore applied to the XYZ vector first, then
         * the LMS matrix.
         */
        @JvmField
        val xyzToLms = mul3x3(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ),
            chromaticAdaptation(
                Adaptation.Bradford.transform,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
        )

        /**
         * Applied after the signed cube root; labToLms below is its inverse.
         */
        @JvmField
        val lmsToLab = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /**
         * Both inverses are computed once at class initialisation. Companion fields initialise in
         * declaration order, so each inverse must stay below the matrix it inverts.
         */
        @JvmField
        val lmsToXyz = inverse3x3(xyzToLms)

        @JvmField
        val labToLms = inverse3x3(lmsToLab)
    }
}
