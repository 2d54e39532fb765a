/*
 * Shows a back button; clicking it pops this screen and sets selectedColor to 0 on the entry that
 * becomes current.
 */
package io.torverel.weekcal.presentation.colors

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import colorscreen.ColorsScreenContent

@Composable
fun CustomColorsContent(navEntry: NavController) {
    IconButton(
        onClick = ResetSelectedColorHandler(navEntry),
        content = ColorsScreenContent.backButtonContent,
    )
}
