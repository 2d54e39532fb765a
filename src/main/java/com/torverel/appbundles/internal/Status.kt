/*
 * Lists the subscription states a product reports; Gson maps each lowercase snake_case string onto
 * its constant.
 */
package com.torverel.appbundles.internal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class Status {
    @Keep
    @SerializedName("trialing")
    TRIALING,

    @Keep
    @SerializedName("active")
    ACTIVE,

    @Keep
    @SerializedName("incomplete")
    INCOMPLETE,

    @Keep
    @SerializedName("incomplete_expired")
    INCOMPLETE_EXPIRED,

    @Keep
    @SerializedName("past_due")
    PAST_DUE,

    @Keep
    @SerializedName("canceled")
    CANCELED,

    @Keep
    @SerializedName("unpaid")
    UNPAID,

    /**
     * Only the literal "unknown" selects this; Gson turns a string matching no constant into null.
     */
    @Keep
    @SerializedName("unknown")
    UNKNOWN
}
