// Stand-in for the Moloco SDK's shared view lifecycle owner (com.moloco.sdk.internal), which the
// SDK's native-ad fragments of this app attach to the view holding a video: the view gets a
// lifecycle owner that stays resumed, so its compose content can run.
package com.moloco.sdk.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner

class ViewLifecycleOwnerSingleton : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle get() = registry

    fun attachTo(view: View) {
        view.setViewTreeLifecycleOwner(this)
    }
}
