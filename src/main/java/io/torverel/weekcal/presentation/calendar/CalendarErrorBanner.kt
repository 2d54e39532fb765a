/*
 * Shows an icon button, whose click handler is NavigateToSubscription built from the nav
 * controller, only while hasError is false; otherwise nothing is drawn.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import components.CalendarRouteSingletons

@Composable
fun CalendarErrorBanner(
    navController: NavHostController,
    hasError: Boolean,
) {
    if (!hasError) {
        IconButton(
            onClick = NavigateToSubscription(navController),
            content = CalendarRouteSingletons.subscriptionButtonContent,
        )
    }
}
