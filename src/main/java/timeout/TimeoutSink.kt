// Buffer segments and the offset check are internal to okio.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package timeout

import okio.Buffer
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.IOException

/**
 * Decorates an instance of [okio.Sink] and registers it to receive timeouts from the
 * watchdog.
 *
 */
class TimeoutSink constructor(
    private val timeout: WatchdogTimeout,
    private val sink: Sink
) : Sink {

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Throws if byteCount is negative or larger than the buffer's size.
        checkOffsetAndCount(source.size, 0L, byteCount)
        var byteCountVar = byteCount
        while (byteCountVar > 0L) {
            // Count how many bytes to write, stopping at a segment boundary once 64 KiB are reached.
            var toWrite = 0L
            var s = source.head!!
            // A chunk ends on a segment boundary, so it can pass 64 KiB. For example, two
            // 60000-byte segments give 120000. The last chunk is clipped to the bytes remaining.
            while (toWrite < 65536L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= byteCountVar) {
                    toWrite = byteCountVar
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.enter()
            try {
                sink.write(source, toWrite)
            } catch (e: IOException) {
                // If the watchdog fired during the write, the IOException becomes the timeout
                // exception and is kept as its cause.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } catch (e: Throwable) {
                // Other throwables still leave the queue, but propagate unchanged.
                timeout.exit()
                throw e
            }
            // Even a successful write is reported as a timeout if the watchdog fired meanwhile.
            if (timeout.exit()) throw timeout.newTimeoutException(null)
            byteCountVar -= toWrite
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        timeout.enter()
        try {
            sink.flush()
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) throw timeout.newTimeoutException(null)
    }

    @Throws(IOException::class)
    override fun close() {
        timeout.enter()
        try {
            sink.close()
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) throw timeout.newTimeoutException(null)
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.sink($sink)"
    }
}
