/*
 * Reads one calendar's custom color by its id-based key, returning 0 when none is saved.
 */
package app.prefs

public class GetCalendarCustomColor(
        private val provider: SharedPrefsDataProvider,
        private val calendarId: Long
) {
    public operator fun invoke(): Long {
        return provider.preferences.getLong("calendarCustomColor-$calendarId", 0)
    }
}
