/*
 * Navigates to the subscription route with fromOnboarding set to false, and can be passed anywhere
 * a plain () -> Unit callback is expected.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.navigation.NavHostController
import app.navigation.Route

class NavigateToSubscription(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val route = Route.SubscriptionRoute
        navController.navigate("${route.route}?fromOnboarding=false")
    }
}
