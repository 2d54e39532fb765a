package com.torverel.appbundles.internal

import sp.Call
import vp.Header
import vp.Headers
import vp.POST
import vp.Query

internal interface AppBundlesService {

    /**
     * The request has no body. The key travels in the query string and the token in the
     * Authorization header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/v1/bundles/get")
    fun bundles(
        @Query("apiKey") apiKey: String,
        @Header("Authorization") token: String
    ): Call<List<Product>>
}
