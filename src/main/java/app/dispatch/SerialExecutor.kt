/*
 * Feeds queued commands to the delegate one at a time in FIFO order, with every queue and current
 * update made under lock.
 */
package app.dispatch

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(@JvmField val delegate: Executor) : Executor {
    @JvmField val tasks: ArrayDeque<Runnable> = ArrayDeque()
    @JvmField val lock: Any = Any()
    @JvmField var current: Runnable? = null

    override fun execute(command: Runnable) = synchronized(lock) {
        tasks.offer(TaggedRunnable(0, command, this))
        if (current == null) {
            scheduleNext()
        }
    }

    /**
     * An empty queue sets current to null, which lets the next execute start the chain again.
     */
    fun scheduleNext() { synchronized(lock) { current = tasks.poll()?.also(delegate::execute) } }
}
