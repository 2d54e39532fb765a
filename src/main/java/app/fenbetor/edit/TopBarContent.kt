package app.fenbetor.edit

import androidx.compose.runtime.Composable
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.State

@Composable
fun TopBarContent(
    model: EditAutoColorViewModel,
    state: State<EditState>,
) {
    // Button state and icon tint both read confirmButtonEnabled, so they always agree.
    IconButton(
        onClick = model::save,
        enabled = state.value.confirmButtonEnabled,
        content = { ColorPreviewContent(state) }
    )
}
