@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends for as long as the b() call on scaffoldState takes.
 */
suspend fun editTemplateRouteLaunch(
    scaffoldState: SheetState
) {
    scaffoldState.hide()
}
