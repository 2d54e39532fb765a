/*
 * Draws the bottom app bar's actions for the templates screen: a save icon button shows only while
 * a template is selected, and tapping it sets the shared sheet flag to true.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.torverel.weekcal.R
import app.calendar4.TemplateCreateRequest

class BottomBarContent(
    private val showSheet: MutableState<Boolean>,
    private val selectedTemplate: MutableState<TemplateCreateRequest?>,
) {
    @Composable
    operator fun invoke(bottomAppBarScope: RowScope) {
        if (selectedTemplate.value != null) {
            // Keying remember on showSheet keeps the same click action across recompositions until
            // that state object changes.
            IconButton(onClick = remember(showSheet) { ShowSheetAction(showSheet) }) {
                Icon(
                    imageVector = Icons.Filled.Save,
                    contentDescription = stringResource(R.string.save)
                )
            }
        }
    }
}
