package com.moloco.sdk.internal.error.crash.filters

/**
 * Filters crashes based on being relevant for the current SDK
 */
interface CrashFilter {
    /**
     * Determines if the current throwable (and stack) is relevant to the currently running
     * application instance
     */
    fun matches(throwable: Throwable): Boolean
}
