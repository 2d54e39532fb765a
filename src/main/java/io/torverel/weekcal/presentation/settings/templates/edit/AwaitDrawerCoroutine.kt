package io.torverel.weekcal.presentation.settings.templates.edit

import app.semantics.k9_2

/**
 * Suspends the caller until drawerState.b() returns.
 */
private suspend fun awaitDrawer(drawerState: k9_2) {
    drawerState.b()
}
