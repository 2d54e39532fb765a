/*
 * Hides the modal bottom sheet with its animation and returns only once that animation has
 * finished.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends the caller until drawerState.hide() returns.
 */
suspend fun AwaitDrawerCoroutine(drawerState: SheetState) {
    drawerState.hide()
}
