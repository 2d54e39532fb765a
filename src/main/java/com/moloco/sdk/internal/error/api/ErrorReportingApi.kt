/*
 * Keeps a time provider and a persistent HTTP client for sending error reports to the error
 * reporting services.
 */
package com.moloco.sdk.internal.error.api

import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpClient
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * API for reporting errors to the error reporting services
 */
internal class ErrorReportingApi(
    private val timeProviderService: TimeProviderService,
    httpClient: PersistentHttpClient
) {
    /**
     * The client is stored as PersistentTransport, so only that interface's members are reachable
     * here.
     */
    private val httpClient: PersistentTransport = httpClient
}
