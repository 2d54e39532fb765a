/*
 * Persists the bundles settings in a private SharedPreferences file and works out the service's
 * base URL. initialize must run before any stored property is read or written, because each
 * accessor goes through the lateinit sharedPrefs; baseURL and isStaging work without it. Product
 * names are kept as one comma-joined string and subscriptions as Gson JSON. Writes use apply, so
 * they reach disk asynchronously.
 */
package com.torverel.appbundles.internal

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Local data storage.
 */
internal object AppBundlesData {

    private const val PREFS_NAME = "appBundles"
    private const val API_KEY = "apiKey"
    private const val PRODUCT_NAME = "productNames"
    private const val AUTH_TOKEN = "authToken"
    private const val ACTIVE_SUBSCRIPTION = "activeSubscription"
    private const val LOGIN_SCREEN_HEADER_COLOR = "loginScreenHeaderColor"

    /** The setting that replaces the service's address, e.g. "http://127.0.0.1:8080"; unset in the app. */
    const val BASE_URL_PROPERTY = "appbundles.baseUrl"

    private lateinit var sharedPrefs: SharedPreferences
    private val gson = Gson()
    /**
     * The TypeToken keeps the List<Product> element type, which erasure would otherwise drop, so
     * Gson can build Product objects.
     */
    private val listType = object : TypeToken<List<Product>>() {}.type

    var isStaging: Boolean = false

    /**
     * Evaluated on every read, so it follows the current isStaging value. Runs and tests point it
     * at a server of their own (on this machine) with the system property [BASE_URL_PROPERTY].
     */
    val baseURL: String
        get() {
            // A set property wins over isStaging; a blank one such as " " is ignored.
            System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it }
            return when {
                isStaging -> "https://staging.service.example"
                else -> "https://service.example"
            }
        }

    var apiKey: String?
        get() = sharedPrefs.getString(API_KEY, null)
        set(value) {
            sharedPrefs.edit().putString(API_KEY, value).apply()
        }

    var productNames: List<String>?
        get() = sharedPrefs.getString(PRODUCT_NAME, null)?.split(",")
        set(value) {
            // Writing null removes the key, so the getter returns null. Splitting on commas
            // changes some values: ["a,b"] is read back as ["a", "b"], and an empty list is stored
            // as "" and read back as [""].
            val string = if (value == null) null else value.joinToString(",")
            sharedPrefs.edit().putString(PRODUCT_NAME, string).apply()
        }

    var authToken: String?
        get() = sharedPrefs.getString(AUTH_TOKEN, null)
        set(value) {
            sharedPrefs.edit().putString(AUTH_TOKEN, value).apply()
        }

    var currentSubscriptions: List<Product>?
        get() {
            val string = sharedPrefs.getString(ACTIVE_SUBSCRIPTION, null) ?: return null
            return gson.fromJson(string, listType)
        }
        set(value) {
            val string = gson.toJson(value, listType)
            sharedPrefs.edit().putString(ACTIVE_SUBSCRIPTION, string).apply()
        }

    var loginScreenHeaderColor: Int
        get() = sharedPrefs.getInt(LOGIN_SCREEN_HEADER_COLOR, Color.WHITE)
        set(value) {
            sharedPrefs.edit().putInt(LOGIN_SCREEN_HEADER_COLOR, value).apply()
        }

    fun initialize(context: Context, isStaging: Boolean = false) {
        sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The qualifier is needed because the parameter shadows the property.
        this@AppBundlesData.isStaging = isStaging
    }
}
