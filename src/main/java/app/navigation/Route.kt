/*
 * Lists the string route name of each screen as a closed set of singletons, so a `when` over Route
 * can cover every destination.
 */
package app.navigation

/**
 * Every nested object below also extends Route directly.
 */
sealed class Route(val route: String) {
    data object OnboardingRoute : Route("onboarding")

    data object CalendarRoute : Route("calendar")

    data object CreateEventRoute : Route("createEvent")

    data object EditEventRoute : Route("editEvent")

    data object CalendarPickerRoute: Route("calendarPicker")

    data object CustomColorsRoute : Route("customColors")

    data object TemplatePickerRoute : Route("templatePicker")

    data object SubscriptionRoute : Route("subscription")

    /**
     * Nesting only scopes the names in Kotlin, and each nested route string stays flat, with no
     * parent prefix such as "settings/".
     */
    data object SettingsRoute : Route("settings") {
        data object FenbeTorRoute : Route("fenbeTor") {
            data object EditAutoColorRoute : Route("editAutoColor")
        }
        data object GeneralSettingsRoute : Route("generalSettings")

        data object SettingsRootRoute: Route("settingsRoot")

        data object TemplatesRoute : Route("templates") {
            data object EditTemplateRoute : Route("editTemplate")
        }
    }
}
