/*
 * Shows one icon button that draws the block image; a click runs the handleDeepLink navigation.
 */
package app.fenbetor.edit

import androidx.compose.runtime.Composable
import androidx.compose.material3.IconButton
import androidx.navigation.NavHostController

@Composable
fun EditScreenContent(
    navController: NavHostController,
) {
    // A new NavigateBackAction is built on each recomposition; it keeps only the controller.
    IconButton(
        onClick = NavigateBackAction(navController),
        content = EditAutoColorComposables.emptyStateContent
    )
}
