/*
 * Retrofit declaration of the bundles call: a JSON POST carrying the API key as a query parameter
 * and the token in the Authorization header.
 */
package com.torverel.appbundles.internal

import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AppBundlesService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/v1/bundles/get")
    fun bundles(
        @Query("apiKey") apiKey: String,
        @Header("Authorization") token: String
    ): Call<List<Product>>
}
