/*
 * Back navigation icon for the top bar: an arrow IconButton whose click runs NavigateBackAction on
 * the given NavHostController.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class NavIconContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // A new NavigateBackAction is built on each recomposition; it holds only the controller.
        IconButton(onClick = NavigateBackAction(navController)) {
            // contentDescription is null, so the icon itself gives accessibility services no
            // label.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
            )
        }
    }
}
