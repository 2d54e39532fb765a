package app.fenbetor.edit

import androidx.compose.runtime.Composable
import a0.b2_2
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditAutoColorViewModel
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditState
import app.semantics.y5_2
import s0.p3_2

@Composable
fun app.fenbetor.edit.TopBarContent(
    model: EditAutoColorViewModel,
    state: p3_2<EditState>,
) {
    // Button state and icon tint both read isConfirmButtonEnabled, so they always agree.
    y5_2.a(
        model::onConfirmClicked,
        enabled = state.value.isConfirmButtonEnabled(),
        content = { ColorPreviewContent(state) }
    )
}
