package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.SdkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parser for a version-prefixed JW token, reading the expiration time from its payload
 */
internal class VersionPrefixedJWTokenParser {

    /**
     * Runs on the IO dispatcher. Any parse error, such as a missing separator, bad Base64, bad
     * JSON or a missing "exp", becomes a Failure rather than a throw.
     */
    suspend fun invoke(jwToken: String): Result<BidTokenExpiry> = withContext(Dispatchers.IO) {
        try {
            // Drop the version prefix and decode the Base64 encoded payload chunk
            val encodedHeader = jwToken.split(":")[1].split(".")[1]
            // The token is read as prefix:header.payload.signature, so "v1:h.p.s" gives "p", which
            // is then Base64-decoded.
            val encodedPayload = String(Base64.decode(encodedHeader, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))

            // Use JSONObject to find the expiry claim
            val jsonObject = JSONObject(encodedPayload)

            // Fetch the expiration claim
            val expiration = jsonObject.getLong("exp")

            // Return the timestamp
            Result.Success(BidTokenExpiry(expiration))
        } catch (e: Exception) {
            // Every failure uses internal error code -1 and carries the exception's text.
            Result.Failure(
                SdkError(
                    throwable = e.toString(),
                    internalErrorCode = -1,
                ),
            )
        }
    }
}
