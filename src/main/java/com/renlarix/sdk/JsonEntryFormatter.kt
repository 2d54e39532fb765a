package com.renlarix.sdk

import com.renlarix.sdk.network.model.AdmMediaType
import kotlinx.serialization.json.JsonElement
import ro.b0_2

// One-argument callback; the default kind formats a JSON object entry as "key":value.
class JsonEntryFormatter(
  @JvmField val kind: Int,
) : (Any?) -> Any? {

  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> AdController.handleMediaType(arg as AdmMediaType)
      else -> {
        val entry = arg as Map.Entry<*, *>
        val key = entry.key as String
        val value = entry.value as JsonElement
        val builder = StringBuilder()
        // b0_2.a writes the key first; a colon and the value's text follow, so value 1 ends the
        // result with ":1".
        b0_2.a(key, builder)
        builder.append(':').append(value).toString()
      }
    }
  }
}
