package app.dispatch

/**
 * A queued task of [SerialExecutor] (tag 0): runs the command, then lets the executor start the
 * next queued one, even when the command throws.
 */
class TaggedRunnable(
    @JvmField val tag: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {
    override fun run() {
        when (tag) {
            else -> try {
                (first as Runnable).run()
            } finally {
                (second as SerialExecutor).scheduleNext()
            }
        }
    }
}
