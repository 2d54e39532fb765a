/*
 * Reads the last saved calendar id, or 0 when none was stored.
 */
package app.prefs

public class GetLastCalendarId(private val provider: SharedPrefsDataProvider) {
    public operator fun invoke(): Long {
        return provider.preferences.getLong("lastCalendarId", 0)
    }
}
