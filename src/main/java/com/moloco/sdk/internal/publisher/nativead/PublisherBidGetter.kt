/*
 * Function object that returns the owning NativeAdImpl's current bidResponse, read fresh on every
 * call.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.publisher.BidResponse

internal class PublisherBidGetter(
    private val owner: NativeAdImpl
) : () -> BidResponse? {

    override fun invoke(): BidResponse? = owner.bidResponse
}
