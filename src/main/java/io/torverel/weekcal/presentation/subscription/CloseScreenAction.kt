package io.torverel.weekcal.presentation.subscription

import navhost.NavEntryHolder
import navigation.handleDeepLink

/**
 * Closing the screen is routed through handleDeepLink on the held navigation entry.
 */
class CloseScreenAction(
    private val navController: NavEntryHolder
) : () -> Unit {
    override fun invoke() {
        navController.handleDeepLink()
    }
}
