// Stand-in for core internals of the Moloco SDK (com.moloco.sdk.internal) that this app's copies of
// the SDK's fragments use: its result type, its error, and its logger (which writes to logcat).
// moloco-sdk would hold the fragments' own classes twice, so it is not used; ad services are not
// rebuilt here.
package com.moloco.sdk.internal

import android.util.Log

sealed class Result<out T> {
    data class Success<T>(val value: T) : Result<T>()
    data class Failure(val value: SdkError) : Result<Nothing>()
}

data class SdkError(val throwable: String, val internalErrorCode: Int)

object MolocoLogger {
    @JvmStatic fun error(tag: String, message: String, exception: Throwable? = null) {
        Log.e(tag, message, exception)
    }

    @JvmStatic fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
