package androidx.activity

import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] that owns an [OnBackPressedDispatcher].
 */
interface c0_2 : LifecycleOwner {
    /**
     * One dispatcher per owner. Back callbacks for this lifecycle are added there.
     */
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
