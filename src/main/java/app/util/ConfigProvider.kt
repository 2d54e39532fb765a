package app.util

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementations hand out the scheduler for background work through config.
 */
interface ConfigProvider {
    val config : CoroutineDispatcher
}
