package http.wrap

import io.ktor.utils.io.d_2
import io.ktor.utils.io.n_2
import kotlin.coroutines.CoroutineContext
import pk.m_2
import pk.x_2
import pk.y_2

/**
 * Only a() and b() differ from delegate: they return the given request and content; every other
 * member forwards.
 */
class DelegatingHttpResponse(
	request: RequestWrapper,
	content: d_2,
	private val delegate: mk.c_2
) : mk.c_2() {
	private val request: ek.b_2
	private val content: n_2

	override val coroutineContext: CoroutineContext

	init {
		this.request = request
		this.content = content
		// Read once at construction and kept, not looked up on each access.
		coroutineContext = delegate.coroutineContext
	}

	override fun a(): ek.b_2 {
		return request
	}

	override fun c(): uk.b_2 {
		return delegate.c()
	}

	override fun d(): uk.b_2 {
		return delegate.d()
	}

	override fun f(): x_2 {
		return delegate.f()
	}

	override fun e(): y_2 {
		return delegate.e()
	}

	override fun b(): n_2 {
		return content
	}

	override val headers: m_2
		get() = delegate.headers
}
