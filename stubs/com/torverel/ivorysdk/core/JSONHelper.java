// Stand-in for the maker's SDK core (com.torverel.ivorysdk.core.JSONHelper), part of the SDK whose
// native library (behind JNI) is not available here. Converts the JSON texts the native side
// passes into JSONObject and Bundle values for the Android libraries.
package com.torverel.ivorysdk.core;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JSONHelper
{
	private JSONHelper()
	{
	}

	/** Parses a JSON object text; with emptyWhenBlank a null or blank text gives an empty object. */
	public static JSONObject JsonStringToJson(String json, boolean emptyWhenBlank) throws JSONException
	{
		if (emptyWhenBlank && (json == null || json.trim().isEmpty())) {
			return new JSONObject();
		}
		return new JSONObject(json);
	}

	/** JsonStringToJson (a blank text is an empty object) then JsonToBundle. */
	public static Bundle JsonStringToBundle(String json, boolean deep) throws JSONException
	{
		return JsonToBundle(JsonStringToJson(json, true), deep);
	}

	/**
	 * One Bundle entry per key: strings, booleans, whole numbers (as long) and other numbers (as
	 * double) keep their type; null becomes a null string. With deep, a nested object becomes a
	 * Bundle and an array of objects a Bundle array; otherwise they, and other arrays, are stored as
	 * their JSON text.
	 */
	public static Bundle JsonToBundle(JSONObject json, boolean deep) throws JSONException
	{
		Bundle bundle = new Bundle();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			if (value == JSONObject.NULL) {
				bundle.putString(key, null);
			} else if (value instanceof String) {
				bundle.putString(key, (String) value);
			} else if (value instanceof Boolean) {
				bundle.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer || value instanceof Long) {
				bundle.putLong(key, ((Number) value).longValue());
			} else if (value instanceof Number) {
				bundle.putDouble(key, ((Number) value).doubleValue());
			} else if (deep && value instanceof JSONObject) {
				bundle.putBundle(key, JsonToBundle((JSONObject) value, true));
			} else if (deep && value instanceof JSONArray && IsArrayOfObjects((JSONArray) value)) {
				JSONArray array = (JSONArray) value;
				Bundle[] items = new Bundle[array.length()];
				for (int i = 0; i < items.length; i++) {
					items[i] = JsonToBundle(array.getJSONObject(i), true);
				}
				bundle.putParcelableArray(key, items);
			} else {
				bundle.putString(key, value.toString());
			}
		}
		return bundle;
	}

	private static boolean IsArrayOfObjects(JSONArray array)
	{
		if (array.length() == 0) {
			return false;
		}
		for (int i = 0; i < array.length(); i++) {
			if (!(array.opt(i) instanceof JSONObject)) {
				return false;
			}
		}
		return true;
	}
}
