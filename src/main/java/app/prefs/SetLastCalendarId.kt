/*
 * Saves a calendar id as the last one, replacing whatever GetLastCalendarId returned before.
 */
package app.prefs

public class SetLastCalendarId(
        private val provider: SharedPrefsDataProvider,
        private val calendarId: Long
) {
    public operator fun invoke() {
        provider.preferences.edit().putLong("lastCalendarId", calendarId).apply()
    }
}
