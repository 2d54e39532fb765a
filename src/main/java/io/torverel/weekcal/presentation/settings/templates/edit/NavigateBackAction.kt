/*
 * Click callback that calls app.navigation's handleDeepLink, imported under the name navigateBack,
 * on the stored controller.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.navigation.NavHostController
import app.navigation.handleDeepLink as navigateBack

internal class NavigateBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateBack()
    }
}
