package app.util

import scheduling.BackgroundScheduler

/**
 * Implementations hand out the scheduler for background work through config.
 */
interface ConfigProvider {
    val config : BackgroundScheduler
}
