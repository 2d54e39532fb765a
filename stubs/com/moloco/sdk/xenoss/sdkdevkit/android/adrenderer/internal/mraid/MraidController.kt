// Stand-in for the Moloco SDK's MRAID view controller and its layout-change job (names as R8 left
// them), as this app's R8-merged layout listener uses them: d is the last layout job, c the scope
// it runs in. Moloco's renderer is not rebuilt here: the job does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class d0 {
    @JvmField var d: Job? = null
    @JvmField val c: CoroutineScope = MainScope()
}

class e0(
    private val controller: d0,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
