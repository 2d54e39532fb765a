package http.wrap

import kotlin.coroutines.CoroutineContext
import pk.m_2
import pk.w_2
import pk.x0_2

/**
 * Forwards every member to delegate, so this behaves exactly like delegate.
 */
class DelegatingHttpRequest(
	request: RequestWrapper,
	private val delegate: lk.b_2
) : lk.b_2 {
	override fun k0(): w_2 {
		return delegate.k0()
	}

	override fun l0(): rk.b_2 {
		return delegate.l0()
	}

	override val coroutineContext: CoroutineContext
		get() = delegate.coroutineContext
	override val headers: m_2
		get() = delegate.headers
	override val url: x0_2
		get() = delegate.url
}
