package io.torverel.weekcal.presentation.settings.templates.edit

import app.semantics.k9_2

/**
 * Suspends for as long as the b() call on scaffoldState takes.
 */
suspend fun editTemplateRouteLaunch(
    scaffoldState: k9_2
) {
    scaffoldState.b()
}
