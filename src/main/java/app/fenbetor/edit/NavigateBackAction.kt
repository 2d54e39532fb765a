/*
 * Click handler that calls the handleDeepLink extension on the given controller.
 */
package app.fenbetor.edit

import androidx.navigation.NavHostController
import app.navigation.handleDeepLink

class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.handleDeepLink()
    }
}
