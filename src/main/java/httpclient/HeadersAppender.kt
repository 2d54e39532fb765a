package httpclient

import pk.m_2
import pk.n_2
import qk.b_2

internal class HeadersAppender(private val headers: m_2, private val body: b_2) : Function1<n_2, Unit> {
    override fun invoke(scope: n_2) {
        // Applies the explicit headers first, then those from the body's c(), always in this
        // order.
        scope.f(headers)
        scope.f(body.c())
    }
}
