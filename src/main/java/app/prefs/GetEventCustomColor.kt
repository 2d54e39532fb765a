/*
 * Reads one event's custom color by its id-based key, returning 0 if unset.
 */
package app.prefs

public class GetEventCustomColor(
        private val provider: SharedPrefsDataProvider,
        private val eventId: Long
) {
    public operator fun invoke(): Long {
        return provider.preferences.getLong("eventCustomColor-$eventId", 0)
    }
}
