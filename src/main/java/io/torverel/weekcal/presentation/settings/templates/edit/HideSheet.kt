@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends for as long as the hide() call on sheetState takes.
 */
suspend fun hideSheet(
    sheetState: SheetState
) {
    sheetState.hide()
}
