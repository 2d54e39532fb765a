/*
 * Carries optional error context; mtid is null unless a value is given.
 */
package com.moloco.sdk.internal.error

internal data class ErrorMetadata(
    val mtid: String? = null
)
