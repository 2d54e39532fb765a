/*
 * Immutable settings: a metrics on/off switch, reporting URL and polling interval in seconds.
 */
package com.moloco.sdk.internal.configs

internal data class OperationalMetricsConfig(
    val enabled: Boolean,
    val reportingUrl: String,
    val pollingIntervalSeconds: Int,
)
