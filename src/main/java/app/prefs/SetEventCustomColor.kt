/*
 * Stores one event's custom color under the key GetEventCustomColor reads, and the write is
 * asynchronous through apply().
 */
package app.prefs

public class SetEventCustomColor(
        private val provider: SharedPrefsDataProvider,
        private val eventId: Long,
        private val color: Long
) {
    public operator fun invoke() {
        provider.preferences.edit().putLong("eventCustomColor-$eventId", color).apply()
    }
}
