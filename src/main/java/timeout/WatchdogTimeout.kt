package timeout

import okio.Timeout
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * A timeout whose [timedOut] is called from a watchdog thread if the deadline is reached before
 * [exit] is called. Use [newTimeoutException] to map a timeout to a user-visible exception.
 */
open class WatchdogTimeout constructor() : Timeout() {
    /**
     * Returns the next node in the linked list, or null if this is the last element in the list.
     */
    private var next: WatchdogTimeout? = null

    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    private var timeoutAt: Long = 0

    /**
     * True if this node is currently in the queue.
     */
    private var inQueue = false

    /**
     * Called by the watchdog thread when the timeout has been reached without a call to [exit].
     */
    open fun timedOut() {}

    /**
     * Start a timeout. This applies the configured timeout and deadline until [exit] is called.
     *
     * This should be paired with a call to [exit] in a finally block.
     */
    fun enter() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()

        if (timeoutNanos == 0L && !hasDeadline) {
            return  // No timeout and no deadline? Don't bother with the queue.
        }

        // All queue state is guarded by the class lock, which exit() and the watchdog thread also
        // take.
        synchronized(WatchdogTimeout::class.java) {
            // Will throw if this timeout is inside the queue.
            if (inQueue) throw IllegalStateException("Unbalanced enter/exit")
            inQueue = true

            if (Companion.head == null) {
                // There is no watchdog thread! Create and start it.
                Companion.head = WatchdogTimeout()
                val watchdogThread = WatchdogThread("Okio Watchdog")
                // Daemon, so an idle watchdog never keeps the process alive.
                watchdogThread.isDaemon = true
                watchdogThread.start()
            }

            val now = System.nanoTime()
            timeoutAt = if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can
                // wrap around, minOf() is undefined for absolute values. Instead we use the
                // short number which is easy to guarantee is earlier in time.
                now + minOf(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                now + timeoutNanos // Use the timeout to compute the watchdog time.
            } else if (hasDeadline) {
                deadlineNanoTime() // Use the deadline to compute the watchdog time.
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            var prev = Companion.head
            while (true) {
                // Ordered by offsets from now, so wrapped nanoTime values still compare correctly.
                // Equal times go after existing nodes.
                if (prev!!.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    this.next = prev.next
                    prev.next = this
                    // Only a new front node shortens the watchdog's current wait, so only then is
                    // it notified.
                    if (prev === Companion.head) {
                        (WatchdogTimeout::class.java as java.lang.Object).notify() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = prev.next
            }
        }
    }

    /**
     * Returns true if the timeout occurred before this call.
     */
    fun exit(): Boolean {
        synchronized(WatchdogTimeout::class.java) {
            // Not queued: either enter() skipped the queue or exit() already ran. Both report no
            // timeout.
            if (!inQueue) return false
            inQueue = false

            // Remove the node from the linked list.
            var prev = Companion.head
            // The walk starts at the sentinel, so the first real node is unlinked through
            // head.next.
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = this.next
                    this.next = null
                    return false
                }
                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out!
            return true
        }
    }

    /**
     * Returns an [IOException] to represent a timeout. By default this method returns
     * [java.io.InterruptedIOException]. If [cause] is non-null it will be set as the cause of
     * the returned exception.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    class WatchdogThread(name: String) : Thread(name) {
        override fun run() {
            // Loops until awaitNext returns the sentinel. An interrupt only restarts the loop.
            while (true) {
                try {
                    var timedOut: WatchdogTimeout?
                    synchronized(WatchdogTimeout::class.java) {
                        timedOut = WatchdogQueue.awaitNext()

                        // The queue is completely empty. Let this thread exit and let another watchdog
                        // thread be created on the next call to enter().
                        if (timedOut === head) {
                            head = null
                            return
                        }
                    }

                    // Close the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    class WatchdogQueue {
        companion object {
            /**
             * Must be called with the class lock held. wait() releases it while waiting.
             */
            @JvmStatic
            @Throws(InterruptedException::class)
            fun awaitNext(): WatchdogTimeout? {
                // Get the next eligible node.
                val node = head!!.next

                if (node == null) {
                    // Nothing to do: wait until something is eligible. We'll be notified when the
                    // queue changes.
                    val start = System.nanoTime()
                    (WatchdogTimeout::class.java as java.lang.Object).wait(IDLE_TIMEOUT_MILLIS)
                    // The sentinel is returned, stopping the thread, only if the queue stayed
                    // empty for the full idle timeout. An early wake returns null.
                    return if (head!!.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_NANOS
                    ) {
                        head // The idle timeout elapsed.
                    } else {
                        null // The situation has changed.
                    }
                }

                val now = System.nanoTime()

                // A relative difference again. For example, 2,500,000 ns left is waited as 2 ms
                // plus 500,000 ns.
                val waitNanos = node.timeoutAt - now

                // The head of the queue hasn't timed out yet. Await that.
                if (waitNanos > 0) {
                    // Split the wait into whole milliseconds and the remaining nanos.
                    val waitMillis = waitNanos / 1000000L
                    (WatchdogTimeout::class.java as java.lang.Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                    // The queue may have changed during the wait, so the caller loops and re-reads
                    // the front.
                    return null
                }

                // The head of the queue has timed out. Remove it.
                head!!.next = node.next
                // Once unlinked, a later exit() cannot find this node and returns true.
                node.next = null
                return node
            }
        }
    }

    companion object {
        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. Access is guarded by the lock on the [WatchdogTimeout] class.
         *
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started.
         */
        private var head: WatchdogTimeout? = null

        /**
         * An empty queue keeps the watchdog alive for 60 s before its thread exits.
         */
        private val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        private val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
