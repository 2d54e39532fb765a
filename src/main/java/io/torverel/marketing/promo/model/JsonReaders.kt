package io.torverel.marketing.promo.model

import org.json.JSONArray
import org.json.JSONObject

/*
 * Readers shared by the models' fromJson: a key that is absent, JSON null or of another type reads
 * as null, so an optional part of a message is simply left out.
 */

internal fun JSONObject.string(key: String): String? =
    if (isNull(key)) null else (opt(key) as? String)

internal fun JSONObject.int(key: String): Int? =
    if (isNull(key)) null else (opt(key) as? Number)?.toInt()

internal fun JSONObject.obj(key: String): JSONObject? = optJSONObject(key)

internal fun JSONObject.array(key: String): JSONArray? = optJSONArray(key)

/** Parses [json] as one object and builds the model from it; null when it is no JSON object. */
internal fun <T> parseObject(json: String, build: (JSONObject) -> T?): T? =
    try {
        build(JSONObject(json))
    } catch (e: org.json.JSONException) {
        null
    }
