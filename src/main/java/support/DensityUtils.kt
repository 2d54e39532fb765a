package support

import android.content.Context

/**
 * General-purpose density utility for converting device-independent pixels (dp)
 * to actual pixels (px) based on the screen's density.
 */
object DensityUtils {

    /**
     * Converts a dimension in device-independent pixels (dp) to actual screen pixels (px).
     *
     * @param context The context to access display metrics.
     * @param dp The dimension in dp units to convert
     * @return The equivalent dimension in pixels, truncated to an integer as in `(int) (dp * density)`.
     *
     * Usage examples:
     * ```kotlin
     * // In an Activity or Fragment
     * val strokeWidthPx = DensityUtils.dpToPx(requireContext(), 5f)
     *
     * // In a custom View
     * val strokeWidthPx = DensityUtils.dpToPx(context, 5f)
     * ```
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // toInt truncates toward zero. For example, 5 dp at density 2.625 is 13.125, which gives
        // 13 px, and anything under 1 px gives 0.
        return (dp * density).toInt()
    }
}
