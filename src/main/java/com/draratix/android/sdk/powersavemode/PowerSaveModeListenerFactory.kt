/*
 * Single place that constructs DefaultPowerSaveModeListener; each call returns a new instance
 * built from the given context, power manager and scope.
 */
package com.draratix.android.sdk.powersavemode

import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope

internal object PowerSaveModeListenerFactory {

    /**
     * Create a power save mode listener
     */
    fun createListener(
        context: Context,
        powerManager: PowerManager,
        scope: CoroutineScope
    ): DefaultPowerSaveModeListener {
        return DefaultPowerSaveModeListener(context, powerManager, scope)
    }
}
