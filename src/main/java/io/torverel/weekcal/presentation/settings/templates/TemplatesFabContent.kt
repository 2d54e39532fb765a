/*
 * Draws the templates screen's floating action button, whose action depends on the shared
 * selection: with nothing selected it starts the gated create flow, and with a template selected
 * it opens that template in the editor's update mode. Both branches use the same colors,
 * bottom-bar elevation and content description.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import io.torverel.weekcal.R
import app.calendar4.TemplateCreateRequest
import theme.FabContainerColor
import theme.FabContentColor

class TemplatesFabContent(
    private val selectedTemplate: MutableState<TemplateCreateRequest?>,
    private val viewModel: TemplatesViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // With a null selection the click runs LaunchNavigateToCreate, which runs the unlock check
        // in the view model's scope before any navigation happens.
        if (selectedTemplate.value == null) FloatingActionButton(
            onClick = LaunchNavigateToCreate(viewModel, navController),
            containerColor = FabContainerColor,
            contentColor = FabContentColor,
            elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(),
        ) {
            Icon(
                imageVector = Icons.Filled.Settings,
                contentDescription = stringResource(R.string.create_edit_template)
            )
        }
        else {
            // NavigateToUpdateTemplate reads the selection again when tapped, so a selection
            // cleared before the tap leads to no navigation.
            FloatingActionButton(
                onClick = NavigateToUpdateTemplate(navController, selectedTemplate),
                containerColor = FabContainerColor,
                contentColor = FabContentColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(),
            ) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = stringResource(R.string.create_edit_template)
                )
            }
        }
    }
}
