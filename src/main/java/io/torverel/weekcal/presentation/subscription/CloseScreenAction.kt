/*
 * Lets a NavHostController be passed as a plain no-argument function, and calling it runs
 * handleDeepLink on that controller.
 */
package io.torverel.weekcal.presentation.subscription

import androidx.navigation.NavHostController
import app.navigation.handleDeepLink

class CloseScreenAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.handleDeepLink()
    }
}
