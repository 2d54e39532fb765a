package io.torverel.weekcal.presentation.event.edit

import app.semantics.k9_2

/**
 * Runs the given action's b() as a single suspending step.
 */
private class RouteActionCoroutine(
    private val action: k9_2,
) {
    suspend fun run() {
        action.b()
    }
}
