// Stand-in for the Moloco SDK's bid token expiry: the token's "exp" time, in seconds since the epoch.
package com.moloco.sdk.internal.bidtoken

data class BidTokenExpiry(val expiration: Long)
