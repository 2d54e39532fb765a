package com.torverel.appbundles.internal

import androidx.annotation.Keep
import hg.c_2

/**
 * expiresTs defaults to null and may be omitted; every other field must be supplied.
 */
@Keep
internal data class Product (
    @Keep
    @c_2("user_id")
    val userId: String,

    @Keep
    @c_2("product_name")
    val name: String,

    @Keep
    @c_2("status")
    val status: Status,

    @Keep
    @c_2("expires_date")
    val expiredDate: String,

    @Keep
    @c_2("expires_ts")
    val expiresTs: String? = null
)
