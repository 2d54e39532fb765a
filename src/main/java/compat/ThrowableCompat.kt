package compat

import platform.SuppressionSupport

/**
 * Uses the platform addSuppressed where possible and the superclass fallback elsewhere.
 */
public open class ThrowableCompat : SuppressionSupport() {
    object SdkInfo {
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkInfo.sdkInt
        // An unknown level, or level 19 or higher, calls the Throwable method directly.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
