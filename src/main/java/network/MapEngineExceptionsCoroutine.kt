package network

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose

class MapEngineExceptionsCoroutine(private val writer: ByteReadChannel, private val channel: ByteChannel) {

    /**
     * Runs the transfer between [writer] and [channel] without a size limit; any error thrown
     * by it is handed to [writer].
     */
    suspend operator fun invoke() {
        try {
            // Long.MAX_VALUE removes the size limit.
            writer.copyAndClose(channel, Long.MAX_VALUE)
        } catch (e: Throwable) {
            // Errors go to writer instead of propagating, so invoke itself completes normally.
            writer.cancel(e)
        }
    }
}
