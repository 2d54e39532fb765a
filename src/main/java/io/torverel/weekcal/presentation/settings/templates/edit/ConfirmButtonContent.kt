/*
 * Draws the confirm icon in the template editor's top bar. It reads the current EditState whenever
 * it recomposes, so the icon's tint follows confirmButtonEnabled.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.SubduedColor

internal class ConfirmButtonContent(
    private val uiState: State<EditState>
) {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(2131231178),
            contentDescription = stringResource(2131951801),
            // The icon is greyed out while confirming is not possible
            colorFilter = if (uiState.value.confirmButtonEnabled) {
                // No filter is applied, so the image keeps its own colours.
                null
            } else {
                // When confirming is disabled, the image's opaque pixels are painted in
                // SubduedColor.
                ColorFilter.tint(SubduedColor)
            }
        )
    }
}
