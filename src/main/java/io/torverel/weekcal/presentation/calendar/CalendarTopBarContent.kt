package io.torverel.weekcal.presentation.calendar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ui.TopBarSingletons

/**
 * Top bar content whose only captured input is navController: the settings button.
 */
@Composable
fun CalendarTopBarContent(navController: NavHostController) {
    IconButton(
        onClick = NavigateToRouteAction(navController),
        content = TopBarSingletons.iconContent,
    )
}
