// Stand-in for the Google Mobile Ads query-info API (com.google.android.gms.ads.query) that this
// app's copy of the Unity SCAR signal collector calls. play-services-ads is not served by the
// registry and there is no ad server here: generating a query info always fails with a message.
package com.google.android.gms.ads.query

import android.content.Context
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest

class QueryInfo private constructor(private val query: String) {
    fun getQuery(): String = query

    companion object {
        @JvmStatic fun generate(context: Context, format: AdFormat, request: AdRequest?, callback: QueryInfoGenerationCallback) {
            callback.onFailure("Google Mobile Ads is not available")
        }
    }
}

abstract class QueryInfoGenerationCallback {
    open fun onSuccess(queryInfo: QueryInfo) {}
    open fun onFailure(error: String) {}
}
