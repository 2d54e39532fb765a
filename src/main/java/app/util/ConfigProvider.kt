package app.util

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementations hand out the scheduler for background work through config.
 */
interface ConfigProvider {
    val config : CoroutineDispatcher

    /** The dispatcher for provider and preference reads and writes. */
    fun io(): CoroutineDispatcher = config

    /** The dispatcher for loading and laying out calendar pages off the main thread. */
    fun dispatcher(): CoroutineDispatcher = config
}
