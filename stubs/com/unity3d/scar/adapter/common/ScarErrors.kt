// Stand-in for the Unity Ads SCAR adapter's error types that this app's copies of the adapter's
// base class and error name: an error factory, the domain error (code, message, values) and the
// adapter's error codes. unity-ads is not served by the registry.
package com.unity3d.scar.adapter.common

fun interface ErrorFactory<T> {
    fun create(code: Enum<*>, vararg values: Any?): T
}

abstract class DomainError(
    @JvmField val code: Enum<*>,
    @JvmField val description: String,
    @JvmField val values: Array<Any?>,
) {
    abstract fun getDomain(): String
}

enum class ScarErrorCode { AD_NOT_LOADED_ERROR, QUERY_NOT_FOUND_ERROR }
