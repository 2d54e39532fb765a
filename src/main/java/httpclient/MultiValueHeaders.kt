package httpclient

import io.ktor.http.HttpHeaders

/**
 * Date headers: their values hold commas, so each value is passed on alone instead of joined.
 */
internal object MultiValueHeaders {
    val names = setOf(
        HttpHeaders.Date,
        HttpHeaders.Expires,
        HttpHeaders.LastModified,
        HttpHeaders.IfModifiedSince,
        HttpHeaders.IfUnmodifiedSince
    )
}
