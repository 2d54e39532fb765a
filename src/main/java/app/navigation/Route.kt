package app.navigation

/**
 * Each route string is a destination key, so it must be unique across all nested objects. Nesting
 * only groups them: EditTemplate's key is "editTemplate", not a prefixed path.
 */
sealed class Route(val route: String) {
    data object Onboarding : Route("onboarding")

    data object Calendar : Route("calendar")

    data object CreateEvent : Route("createEvent")

    data object EditEvent : Route("editEvent")

    data object CalendarPicker: Route("calendarPicker")

    data object CustomColors : Route("customColors")

    data object TemplatePicker : Route("templatePicker")

    data object Subscription : Route("subscription")

    data object Settings : Route("settings") {
        data object FenbeTor : Route("fenbeTor") {
            data object EditAutoColor : Route("editAutoColor")
        }
        data object General : Route("generalSettings")

        data object Root: Route("settingsRoot")

        data object Templates : Route("templates") {
            data object EditTemplate : Route("editTemplate")
        }
    }
}
