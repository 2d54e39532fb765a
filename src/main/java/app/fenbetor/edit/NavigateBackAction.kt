package app.fenbetor.edit

import navigation.handleDeepLink
import w4.e0_2

class NavigateBackAction(private val navController: e0_2) : () -> Unit {
    /**
     * Back goes through handleDeepLink with the held controller.
     */
    override fun invoke() {
        handleDeepLink(navController)
    }
}
