/*
 * Makes a modifier clickable only for a non-null callback, else returns it unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable

internal fun Modifier.clickableIfNotNull(onClick: (() -> Unit)?): Modifier {
    return onClick?.let { this.clickable(onClick = it) } ?: this
}
