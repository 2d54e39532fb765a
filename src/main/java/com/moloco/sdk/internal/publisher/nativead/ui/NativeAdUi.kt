package com.moloco.sdk.internal.publisher.nativead.ui

/**
 * The native ads' shared UI parts: the video's overlay controls are the play/pause toggle.
 */
internal object NativeAdUi {
    val controls = toggleContent
}
