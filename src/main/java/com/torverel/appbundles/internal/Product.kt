/*
 * Holds one product record as Gson reads it from JSON, mapping snake_case keys onto fields; @Keep
 * stops shrinking from renaming what Gson reflects on.
 */
package com.torverel.appbundles.internal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class Product (
    @Keep
    @SerializedName("user_id")
    val userId: String,

    @Keep
    @SerializedName("product_name")
    val name: String,

    @Keep
    @SerializedName("status")
    val status: Status,

    @Keep
    @SerializedName("expires_date")
    val expiredDate: String,

    @Keep
    @SerializedName("expires_ts")
    val expiresTs: String? = null
)
