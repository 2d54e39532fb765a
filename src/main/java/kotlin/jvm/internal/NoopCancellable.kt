// Cancellable is internal to androidx.activity.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.jvm.internal

import androidx.activity.Cancellable

/**
 * Stands in where a Cancellable is required but there is nothing to stop.
 */
class NoopCancellable : Cancellable {
    override fun cancel() {
        // Nothing to cancel
    }
}
