package domain

import app.events.RepositoryBundle

/**
 * A maker-SDK setup step queued on the calendar syncer (CalendarSyncer.pendingTasks): [block] runs
 * once the syncer is ready, with the repositories of [repositoryBundle] at hand.
 */
class PendingSyncTask(
    val repositoryBundle: RepositoryBundle,
    private val block: () -> Unit,
) {
    operator fun invoke() = block()
}
