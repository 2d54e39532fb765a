/*
 * Declares the app's navigation graph: each composable entry pairs a route pattern, built from a
 * Route constant plus path segments and query parameters, with the screen it shows. Path
 * placeholders such as {eventId} must appear in the navigated URI, while query placeholders after
 * ? can be left out when their argument supplies a default. The argument objects defined alongside
 * fix each parameter's type and default. Settings screens sit in a nested graph reached through
 * Route.SettingsRoute.route.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import io.torverel.weekcal.presentation.calendar.picker.CalendarPickerRoute
import io.torverel.weekcal.presentation.event.edit.EditEventRoute

/**
 * Both parameters have defaults so callers can omit them; rememberNavController keeps one
 * controller across recompositions, and passing your own lets code outside this graph drive
 * navigation.
 */
@Composable
fun buildNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: String = Route.CalendarRoute.route
) {


    NavHost(
        navController = navController,
        startDestination = startDestination, modifier = modifier
    ) {
        // The flag is a query parameter, so the bare calendar route can also match when
        // BooleanNavArgFalseAlt gives a default; the screen is invoked with this entry's animated
        // scope and back-stack entry.
        composable(Route.CalendarRoute.route + "?fromOnboarding={fromOnboarding}", arguments = listOf(navArgument("fromOnboarding", BooleanNavArgFalseAlt))
        ) {
            CalendarRoute(navController)(this, it)
        }
        composable(Route.OnboardingRoute.route) {
            ListRoute(navController)(this, it)
        }

        // Path segments are mandatory, so a URI with one segment after the create-event prefix
        // lands here, and one with two segments, such as CREATE/1700000000000, lands on the next
        // entry.
        composable(
            route = Route.CreateEventRoute.route + "/{editEventAction}",
            arguments = listOf(navArgument("editEventAction", CreateArgument))
        ) {
            EventEditRoute(navController)(this, it)
        }
        composable(
            route = Route.CreateEventRoute.route + "/{editEventAction}/{timestamp}",
            arguments = listOf(
                navArgument("editEventAction",CreateActionArgument2),
                navArgument("timestamp", TimestampArgument),
            ),
        ) {
            EditEventRoute(navController = navController)
        }
        // Editing an existing event carries the action and the event id as two path segments.
        composable(
            route = Route.EditEventRoute.route + "/{editEventAction}/{eventId}",
            arguments = listOf(
                navArgument("editEventAction", UpdateActionArgument),
                navArgument("eventId", LongArgumentNoDefault),
            )
        ) {
            EditEventRoute(navController = navController)
        }
        // calendarId is a query parameter defaulting to 0L, so navigating with the mode alone,
        // such as .../VIEW, opens the picker with calendarId 0.
        composable(
            route = Route.CalendarPickerRoute.route + "/{calendarPickerMode}?calendarId={calendarId}",
            arguments = listOf(
                navArgument("calendarPickerMode", ViewModeArgument),
                navArgument("calendarId", CalendarIdArgument)
            )
        ) {
            CalendarPickerRoute(navController = navController)
        }
        // Both parameters are query parameters defaulting to 0L, so the bare colors route opens
        // with calendarId 0 and selectedColor 0.
        composable(route = Route.CustomColorsRoute.route + "?calendarId={calendarId}&selectedColor={selectedColor}",
            arguments = listOf(
                navArgument("calendarId", CalendarIdForColorArgument),
                navArgument("selectedColor", SelectedColorArgument),
            )) {
            ColorsComposable(navController)(this, it)
        }

        composable(Route.TemplatePickerRoute.route){
            SecondaryScreenComposable(navController)(this, it)
        }
        // The fade transitions apply only when entering or leaving this destination; the other
        // entries keep the NavHost's default animation.
        composable(Route.SubscriptionRoute.route +
                "?fromOnboarding={fromOnboarding}",
            arguments = listOf(
                navArgument("fromOnboarding", BooleanNavArgFalse)),
            enterTransition = { FadeInTransition },
            exitTransition = {FadeOutTransition}
        ) {
            SubscriptionComposable(navController)(this, it)
        }

        // Nested settings graph
        navigation(startDestination = Route.SettingsRoute.SettingsRootRoute.route, route = Route.SettingsRoute.route){
            // As the nested graph's startDestination, this screen is what navigating to
            // Route.SettingsRoute.route shows.
            composable(Route.SettingsRoute.SettingsRootRoute.route){
                SecondaryRoute(navController)(this, it)
            }
            composable(Route.SettingsRoute.GeneralSettingsRoute.route){
                RouteContents.editRouteContent(this, it)
            }
            composable(Route.SettingsRoute.FenbeTorRoute.route){
                FenbeTorRoute(navController)(this, it)
            }
            // The action is a path segment, while autoColorId is passed as a query parameter.
            composable(Route.SettingsRoute.FenbeTorRoute.EditAutoColorRoute.route + "/{autoColorAction}?autoColorId={autoColorId}",
                arguments = listOf(
                    navArgument("autoColorAction", CreateActionArgument),
                    navArgument("autoColorId", IntArgument)
                )
            ) {
                ThemeRoute(navController)(this, it)
            }
            composable(Route.SettingsRoute.TemplatesRoute.route){
                SettingsRoute(navController)(this, it)
            }
            // templateAction is a path segment; templateId and eventId are query parameters, so
            // either may be left out when its argument supplies a default.
            composable(Route.SettingsRoute.TemplatesRoute.EditTemplateRoute.route +
                    "/{templateAction}?templateId={templateId}&eventId={eventId}",
                arguments = listOf(
                    navArgument("templateAction", CreateStringArgument),
                    navArgument("templateId", ZeroIntArgument),
                    navArgument("eventId", LongArgument)
                )
            ) {
                TemplateEditRoute(navController)(this, it)
            }
        }
    }
}
