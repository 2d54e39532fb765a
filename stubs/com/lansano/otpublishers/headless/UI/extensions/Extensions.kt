// Stand-in for the extension functions of the lansano consent SDK's UI (UI.extensions) that this
// app's copies of the SDK's view models and R8-merged callbacks call, doing what their names say.
// Not served by the registry.
@file:JvmName("Extensions")
package com.lansano.otpublishers.headless.UI.extensions

import androidx.lifecycle.LiveData
import org.json.JSONObject

fun getStringOrDefault(key: String, defaultValue: String, obj: JSONObject): String =
    if (obj.has(key) && !obj.isNull(key)) obj.optString(key, defaultValue) else defaultValue

fun optStringValue(obj: JSONObject, key: String): String? = if (obj.has(key) && !obj.isNull(key)) obj.optString(key) else null

/** The live data's value; an empty list-like value is the caller's default. */
val <T> LiveData<T>.liveDataValue: T
    get() = requireNotNull(value) { "LiveData has no value" }

/** The SDK's helper that reads a live data's value (class name as R8 left it). */
object g {
    @JvmStatic fun a(liveData: LiveData<*>): Any? = liveData.value
}
