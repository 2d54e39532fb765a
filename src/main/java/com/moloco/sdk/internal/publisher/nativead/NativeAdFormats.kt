/*
 * Maps each of the three native requirement sets to its public ad format type, and falls back to
 * medium image for anything it does not know.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

/** This module defines mapping from native ad requirements to public native ad format types. */
internal object NativeAdFormats {
    private val formatByRequirements =
        mapOf(
            NativeAdRequirements.smallImageRequirements to
                AdFormatType.NATIVE_SMALL_IMAGE,
            NativeAdRequirements.mediumImageRequirements to
                AdFormatType.NATIVE_MEDIUM_IMAGE,
            NativeAdRequirements.mediumVideoRequirements to
                AdFormatType.NATIVE_MEDIUM_VIDEO,
        )

    /**
     * The lookup relies on Requirements equality. Passing one of the NativeAdRequirements
     * properties finds its entry, and any other set returns NATIVE_MEDIUM_IMAGE.
     */
    fun resolveAdFormat(requirements: Requirements): AdFormatType =
        formatByRequirements[requirements]
            ?: AdFormatType.NATIVE_MEDIUM_IMAGE
}
