package color

/**
 * Defines a white point. White points are defined as CIE xyY colors
 * and only need to define the x and y components (z is derived as
 * `1.0 - x - y`).
 */
data class WhitePoint(
    /**
     * Returns the chromaticity x of this white point.
     */
    val chromaticityX: Float,
    /**
     * Returns the chromaticity y of this white point.
     */
    val chromaticityY: Float
) {
    /**
     * Converts this CIE xyY value to xyz.
     */
    fun toXyz(): FloatArray {
        val xyz = FloatArray(3)

        val x = chromaticityX
        val y = chromaticityY
        // Chromaticities sum to 1, so z is derived.
        val z = 1.0f - x - y

        // Y is normalized to 1. For example, x = y = 0.3 gives z = 0.4 and 1, 1, 1.333. A y of 0
        // gives infinite or NaN components.
        xyz[0] = x / y
        xyz[1] = 1.0f
        xyz[2] = z / y

        return xyz
    }

    override fun toString(): String {
        return "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
    }
}
