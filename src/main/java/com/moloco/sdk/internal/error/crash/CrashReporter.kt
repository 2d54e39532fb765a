package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.error.api.ErrorReportingApi
import com.moloco.sdk.internal.error.crash.filters.CrashFilter

/**
 * Reporter of SDK crashes. A collection of filters is used to check if the crash should be reported
 */
internal class CrashReporter(
    val filters: List<CrashFilter>,
    private val errorReportingApi: ErrorReportingApi
) {
}
