package network

import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData
import java.net.SocketTimeoutException

/**
 * Maps an engine [Throwable] to a socket timeout exception.
 *
 * @param request the request whose url and socket timeout go into the message
 * @return a [WrappedSocketTimeoutException] wrapping the given throwable when its root cause is a
 * [SocketTimeoutException], otherwise the given throwable
 */
class SocketTimeoutMapper(private val request: HttpRequestData) :
    (Throwable?) -> Throwable? {
    override fun invoke(cause: Throwable?): Throwable? {
        // Only the innermost cause decides the mapping; for example, an IOException caused by a
        // SocketTimeoutException is wrapped.
        val finalException: Throwable? = rootCauseOrSelf(cause)
        return if (finalException is SocketTimeoutException) {
            // The original throwable, not its root, is kept as the cause, so the full chain is
            // preserved.
            WrappedSocketTimeoutException(
                "Socket timeout has expired [url=${request.url}, socket_timeout=${
                (request.getCapabilityOrNull(HttpTimeout) as HttpTimeout.HttpTimeoutCapabilityConfiguration?)?.socketTimeoutMillis
                    ?: "unknown"}] ms", cause
            )
        } else {
            // Other failures and null pass through unchanged.
            cause
        }
    }

    /**
     * Finds the innermost cause, or the throwable itself if it has no cause
     */
    private fun rootCauseOrSelf(exception: Throwable?): Throwable? {
        var rootCause: Throwable? = exception
        while (rootCause?.cause != null) {
            rootCause = rootCause.cause
        }
        return rootCause
    }
}
