package network

import io.ktor.utils.io.d_2
import io.ktor.utils.io.n_2
import io.ktor.utils.io.q_2

class MapEngineExceptionsCoroutine(private val writer: n_2, private val channel: d_2) {

    /**
     * Runs the transfer between [writer] and [channel] without a size limit; any error thrown
     * by it is handed to [writer].
     */
    suspend operator fun invoke() {
        try {
            // Long.MAX_VALUE removes the size limit.
            q_2.a(writer, channel, Long.MAX_VALUE)
        } catch (e: Throwable) {
            // Errors go to writer instead of propagating, so invoke itself completes normally.
            writer.c(e)
        }
    }
}
