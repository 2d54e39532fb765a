package tasks

import app.calendar3.CalendarSyncer

/**
 * Posted to the calendar syncer's handler; the [tag] picks the work. Tag 14 (the only one the app
 * posts): flush the syncer's queue, running every pending task in order.
 */
class SyncerRunnable(
    private val syncer: CalendarSyncer,
    private val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
            14 -> {
                syncer.isFlushPosted = false
                // Taken off the queue first, so a task that queues another one is not lost.
                val tasks = syncer.pendingTasks.toList()
                syncer.pendingTasks.clear()
                tasks.forEach { it.invoke() }
            }
            else -> throw IllegalStateException("No syncer work of tag $tag")
        }
    }
}
