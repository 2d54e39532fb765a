package app.calendar4

/**
 * The event's link, kept in the provider's CUSTOM_APP_URI and CUSTOM_APP_PACKAGE columns (empty
 * strings when unset).
 */
data class EventAlarm(
    val customAppUri: String,
    val customAppPackage: String,
)
