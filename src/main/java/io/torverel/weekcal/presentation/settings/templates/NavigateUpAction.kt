/*
 * Back-button click handler that delegates to the navigation controller's handleDeepLink
 * extension.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.navigation.NavHostController
import app.navigation.handleDeepLink

class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.handleDeepLink()
    }
}
