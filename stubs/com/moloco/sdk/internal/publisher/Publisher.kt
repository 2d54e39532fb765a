// Stand-in for the Moloco SDK's ad loading internals (com.moloco.sdk.internal.publisher) that the
// SDK's native-ad fragments of this app use: the load timer, the bid response, the internal ad and
// show listener, and the ad loader. Ad services are not rebuilt here: the loader reaches no ad
// server, so no ad loads and the listener hears of no load.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdInfo
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.internal.publisher.nativead.CalendarEntry
import kotlinx.coroutines.CoroutineScope

class AdLoadTimer {
    var createAdObjectStartTime: Long = 0L
}

class BidResponse(val adm: String)

interface InternalAd

interface InternalAdShowListener {
    fun onAdClicked(adInfo: AdInfo)
    fun onAdShowSuccess(adInfo: AdInfo)
}

class AdLoader internal constructor(val adUnitId: String, val adFormat: AdFormatType) {
    val isLoaded: Boolean get() = false

    fun load(bidResponseJson: String, listener: AdLoad.Listener?) {}
}

fun createAdLoader(
    scope: CoroutineScope,
    timeoutWatcher: CalendarEntry,
    adUnitId: String,
    showCustomEventGetter: () -> BidResponse?,
    adFormat: AdFormatType,
): AdLoader = AdLoader(adUnitId, adFormat)
