/*
 * Wraps a Ktor HttpRequest so that call reports the given RequestWrapper, while method,
 * attributes, coroutine context, content, headers and url are read from the delegate on every
 * access.
 */
package http.wrap

import kotlin.coroutines.CoroutineContext
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes

class DelegatingHttpRequest(
	request: RequestWrapper,
	private val delegate: HttpRequest
) : HttpRequest {
	/**
	 * Fixed at construction and not forwarded, so this request's call can differ from
	 * delegate.call.
	 */
	override val call: HttpClientCall = request

	override val method: HttpMethod get() {
		return delegate.method
	}

	override val attributes: Attributes get() {
		return delegate.attributes
	}

	override val coroutineContext: CoroutineContext
		get() = delegate.coroutineContext
	override val content: OutgoingContent
		get() = delegate.content
	override val headers: Headers
		get() = delegate.headers
	override val url: Url
		get() = delegate.url
}
