/*
 * Saves the chosen calendar type, which GetSelectedCalendarType then returns in place of its
 * default.
 */
package app.prefs

public class SetSelectedCalendarType(
        private val provider: SharedPrefsDataProvider,
        private val calendarType: String
) {
    public operator fun invoke() {
        provider.preferences.edit().putString("selectedCalendarType", calendarType).apply()
    }
}
