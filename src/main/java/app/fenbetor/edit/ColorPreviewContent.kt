package app.fenbetor.edit

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.settings.fenbetor.edit.EditState
import theme.AppColors

@Composable
fun ColorPreviewContent(
    state: State<EditState>
) {
    Image(
        painterResource(R.drawable.palette),
        stringResource(R.string.color_swatch),
        colorFilter =
            if (state.value.confirmButtonEnabled) {
                // No filter while confirming is enabled, so the icon keeps its own colours.
                null
            } else {
                // Tint the icon with the disabled colour while confirming is unavailable
                val color = AppColors.iconDisabled
                // Mode 5 is SrcIn: the icon's shape in the disabled colour.
                BlendModeColorFilter(color, BlendMode.SrcIn)
            }
    )
}
