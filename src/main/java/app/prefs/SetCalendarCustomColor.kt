/*
 * Stores one calendar's custom color under the key GetCalendarCustomColor reads, and apply()
 * writes to disk asynchronously.
 */
package app.prefs

public class SetCalendarCustomColor(
        private val provider: SharedPrefsDataProvider,
        private val calendarId: Long,
        private val color: Long
) {
    public operator fun invoke() {
        provider.preferences.edit().putLong("calendarCustomColor-$calendarId", color).apply()
    }
}
