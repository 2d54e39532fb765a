// ColorSpace's conversion hooks, its id constructor and the colour-space maths are internal to
// compose ui-graphics; the hooks are overridden under their names in that module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INAPPLICABLE_JVM_NAME")

package color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.core.math.MathUtils

/**
 * A ColorSpace implementation that only restricts the range of its
 * components to [-2.0..2.0].
 */
class ClampColorSpace(id: Int, rs: Long, name: String) : ColorSpace(name, ColorModel(rs), id) {

    /**
     * Reported as wide gamut because components are allowed to run past the usual 0..1 range, out
     * to ±2.
     */
    override val isWideGamut: Boolean
        get() = true

    /**
     * The component index is ignored, so every channel shares the -2.0..2.0 bounds that clampRange
     * applies.
     */
    override fun getMinValue(component: Int): Float {
        return -2.0f
    }

    override fun getMaxValue(component: Int): Float {
        return 2.0f
    }

    /**
     * Writes the clamped values back into v and returns that same array, so the caller's array is
     * changed; e.g. {3.5, -0.7, 1.0} becomes {2.0, -0.7, 1.0}.
     */
    override fun fromXyz(v: FloatArray): FloatArray {
        v[0] = clampRange(v[0])
        v[1] = clampRange(v[1])
        v[2] = clampRange(v[2])
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = clampRange(v[0])
        v[1] = clampRange(v[1])
        v[2] = clampRange(v[2])
        return v
    }

    @JvmName("toXy\$ui_graphics_release")
    override fun toXy(x: Float, y: Float, z: Float): Long {
        val xClamp = clampRange(x)
        val yClamp = clampRange(y)
        // Clamped x goes in the high 32 bits and clamped y in the low 32; the 0xffffffffL mask
        // keeps a negative y, whose raw bits have the sign bit set, from sign-extending over x. z
        // is not read.
        return xClamp.toRawBits().toLong() shl 32 or
                (yClamp.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmName("toZ\$ui_graphics_release")
    override fun toZ(x: Float, y: Float, z: Float): Float {
        return clampRange(z)
    }

    @JvmName("xyzaToColor-JlNiLsg\$ui_graphics_release")
    override fun xyzaToColor(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace
    ): Color {
        // Only the three colour channels are limited; alpha passes through unclamped.
        return Color(clampRange(r), clampRange(g), clampRange(b), a, colorSpace)
    }

    companion object {
        @JvmStatic
        fun clampRange(v: Float): Float {
            // @JvmStatic makes this a static method for Java callers; values inside the bounds
            // return unchanged, while e.g. -5.0 returns -2.0.
            return MathUtils.clamp(v, -2.0f, 2.0f)
        }
    }
}
