/*
 * Reads the saved calendar type and falls back to the caller's default when nothing is stored.
 */
package app.prefs

public class GetSelectedCalendarType(
        private val provider: SharedPrefsDataProvider,
        private val defaultType: String
) {
    public operator fun invoke(): String? {
        return provider.preferences.getString("selectedCalendarType", defaultType)
    }
}
