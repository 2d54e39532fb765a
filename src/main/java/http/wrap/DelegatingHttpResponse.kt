/*
 * Builds a Ktor HttpResponse that keeps the delegate's status, times, version and headers but
 * pairs them with a new call and body. The ByteChannel is kept only as its read side. The
 * delegate's coroutine context is captured once at construction.
 */
package http.wrap

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

/**
 * Only call and content differ from delegate: they return the given request and content; every other
 * member forwards.
 */
class DelegatingHttpResponse(
	request: RequestWrapper,
	content: ByteChannel,
	private val delegate: HttpResponse
) : HttpResponse() {
	private val request: HttpClientCall
	private val body: ByteReadChannel

	/**
	 * Set once in init rather than read through a getter, so it stays the context the delegate had
	 * when this wrapper was created.
	 */
	override val coroutineContext: CoroutineContext

	init {
		this.request = request
		this.body = content
		coroutineContext = delegate.coroutineContext
	}

	override val call: HttpClientCall get() {
		return request
	}

	override val requestTime: GMTDate get() {
		return delegate.requestTime
	}

	override val responseTime: GMTDate get() {
		return delegate.responseTime
	}

	override val version: HttpProtocolVersion get() {
		return delegate.version
	}

	override val status: HttpStatusCode get() {
		return delegate.status
	}

	/**
	 * Body readers see the supplied channel, not the delegate's content, so whatever writes into
	 * that channel decides what callers read.
	 */
	@InternalAPI
	override val content: ByteReadChannel get() {
		return body
	}

	override val headers: Headers
		get() = delegate.headers
}
