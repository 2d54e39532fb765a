/*
 * Appends the given headers to a HeadersBuilder and then the body's own headers, adding values
 * without replacing existing ones.
 */
package httpclient

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent

internal class HeadersAppender(private val headers: Headers, private val body: OutgoingContent) : Function1<HeadersBuilder, Unit> {
    override fun invoke(scope: HeadersBuilder) {
        scope.appendAll(headers)
        scope.appendAll(body.headers)
    }
}
