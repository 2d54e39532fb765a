/*
 * Provides the top bar's action: a confirm IconButton. Its enabled flag and its icon tint both
 * read confirmButtonEnabled from the same EditState, and clicking it launches the view model's
 * confirm.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TopBarContent(
    private val viewModel: EditTemplateViewModel,
    private val uiState: State<EditState>,
) {

    @Composable
    operator fun RowScope.invoke() {
        IconButton(
            onClick = ConfirmClickedReference(viewModel = viewModel),
            enabled = uiState.value.confirmButtonEnabled,
            content = { ConfirmButtonContent(uiState)() }
        )
    }
}
