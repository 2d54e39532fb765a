// Stand-in for the Unity Ads SCAR adapter's signal collection (com.unity3d.scar.adapter.common
// .signals): the collector base that this app's BiddingSignalGenerator extends, the per-request
// listener that its AdQueryCallback completes, and the result that gathers signals or an error.
package com.unity3d.scar.adapter.common.signals

import android.content.Context
import com.unity3d.scar.adapter.common.DispatchGroup
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat

class SignalsResult {
    val signals: MutableMap<String, String> = HashMap()
    @JvmField var errorMessage: String? = null
}

class SignalCallbackListener<T>(
    @JvmField val dispatchGroup: DispatchGroup,
    @JvmField val storage: MutableMap<String, T>?,
    @JvmField val signalsResult: SignalsResult,
) {
    fun onSuccess(placementId: String, signal: String, queryInfo: T) {
        signalsResult.signals[placementId] = signal
        storage?.put(placementId, queryInfo)
        dispatchGroup.leave()
    }
}

abstract class SignalsCollectorBase {
    abstract fun getSCARSignal(context: Context, placementId: String, adFormat: UnityAdFormat, group: DispatchGroup, result: SignalsResult)

    abstract fun getSCARSignal(context: Context, adFormat: UnityAdFormat, group: DispatchGroup, result: SignalsResult)
}
