/*
 * Builds one Retrofit client on first use of the object and sends the bundles request through it.
 * The base URL is read only at that point, so later changes to isStaging or the base URL property
 * never reach this client.
 */
package com.torverel.appbundles.internal

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object AppBundlesApi {

    private val service: AppBundlesService

    init {
        val builder = Retrofit.Builder()
        builder.baseUrl(AppBundlesData.baseURL)
        // register the Gson converter
        builder.addConverterFactory(GsonConverterFactory.create(Gson()))
        val retrofit = builder.build()

        service = retrofit.create(AppBundlesService::class.java)
    }

    fun bundles(): Call<List<Product>> {
        // Throws IllegalStateException when no API key is stored; a null authToken is sent as
        // "Bearer null".
        val apiKey = AppBundlesData.apiKey ?: error("null apiKey")
        return service.bundles(apiKey, "Bearer ${AppBundlesData.authToken}")
    }
}
