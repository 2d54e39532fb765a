package com.torverel.appbundles.internal

import androidx.annotation.Keep
import hg.c_2

@Keep
internal enum class Status {
    @Keep
    @c_2("trialing")
    TRIALING,

    @Keep
    @c_2("active")
    ACTIVE,

    @Keep
    @c_2("incomplete")
    INCOMPLETE,

    @Keep
    @c_2("incomplete_expired")
    INCOMPLETE_EXPIRED,

    @Keep
    @c_2("past_due")
    PAST_DUE,

    @Keep
    @c_2("canceled")
    CANCELED,

    @Keep
    @c_2("unpaid")
    UNPAID,

    @Keep
    @c_2("unknown")
    UNKNOWN
}
