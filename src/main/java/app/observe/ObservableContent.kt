package app.observe

import ao.o1_2
import ao.w1_2
import hn.g_2
import io.ktor.utils.io.e_2
import io.ktor.utils.io.n_2
import io.ktor.utils.io.z_2
import qk.b_2

class ObservableContent(
    private val content: b_2,
    callContext: w1_2,
    private val onProgress: suspend (bytesSentTotal: Long, contentLength: Long?) -> Unit,
) : b_2.c_2() {
    private val callContext: g_2 = callContext

    /**
     * Resolved once at construction, so every call to d() wraps this same channel.
     */
    private val channel: n_2 = when (content) {
        is b_2.a_2 -> e_2.a(content.d())
        is b_2.b_3 -> n_2.a_2.b.value
        is b_2.c_2 -> content.d()
        // Write-channel content is run in a writer coroutine whose channel is read instead.
        is b_2.d_2 ->
            z_2.b(o1_2.b, callContext, /* autoFlush = */ true) {
                content.d(G())
            }.c
    }

    /**
     * These members pass through from the wrapped content unchanged. Its a is also given as the
     * length for progress reports.
     */
    override val a: Long? get() = content.a

    override val b: pk.e_2? get() = content.b

    override val c: pk.m_2 get() = content.c

    // Wraps the channel so that reading from it reports progress to the listener.
    override fun d(): n_2 = nk.b_2.a(channel, callContext, content.a, onProgress)
}
