/*
 * Function object that returns the owning NativeAdImpl's current ortbResponse, read fresh on every
 * call.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.OrtbResponse

internal class RenderedOrtbGetter(
    private val owner: NativeAdImpl
) : () -> OrtbResponse? {

    override fun invoke(): OrtbResponse? = owner.ortbResponse
}
