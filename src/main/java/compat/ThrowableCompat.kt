// PlatformImplementations is internal to kotlin-stdlib.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package compat

import kotlin.internal.PlatformImplementations

/**
 * Adds a suppressed exception through Throwable.addSuppressed when no positive Android SDK level
 * is found or the level is 19 or higher, and through the stdlib's base implementation below 19.
 */
public open class ThrowableCompat : PlatformImplementations() {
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
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
