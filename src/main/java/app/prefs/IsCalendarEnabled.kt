/*
 * Reads whether one calendar is enabled, and a calendar with no saved value counts as enabled.
 */
package app.prefs

public class IsCalendarEnabled(
        private val provider: SharedPrefsDataProvider,
        private val calendarId: Long
) {
    public operator fun invoke(): Boolean {
        return provider.preferences.getBoolean("calendarIsEnabled-$calendarId", true)
    }
}
