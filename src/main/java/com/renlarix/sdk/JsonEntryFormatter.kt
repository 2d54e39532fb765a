package com.renlarix.sdk

import com.renlarix.sdk.network.model.AdmMediaType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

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
        // The quoted key comes first; a colon and the value's text follow, so value 1 ends the
        // result with ":1".
        builder.append(JsonPrimitive(key).toString())
        builder.append(':').append(value).toString()
      }
    }
  }
}
