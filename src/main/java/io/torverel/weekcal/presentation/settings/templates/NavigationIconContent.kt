/*
 * Draws the top bar's back button for the templates screen, an auto-mirrored arrow whose click
 * runs NavigateUpAction on the given controller.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import io.torverel.weekcal.R

class NavigationIconContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        // A new NavigateUpAction is built on each recomposition, since it is not remembered.
        IconButton(onClick = NavigateUpAction(navController)) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back)
            )
        }
    }
}
