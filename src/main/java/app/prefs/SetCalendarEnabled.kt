/*
 * Saves one calendar's enabled flag under the id-based key that IsCalendarEnabled later reads
 * back.
 */
package app.prefs

public class SetCalendarEnabled(
        private val provider: SharedPrefsDataProvider,
        private val calendarId: Long,
        private val enabled: Boolean
) {
    public operator fun invoke() {
        provider.preferences.edit().putBoolean("calendarIsEnabled-$calendarId", enabled).apply()
    }
}
