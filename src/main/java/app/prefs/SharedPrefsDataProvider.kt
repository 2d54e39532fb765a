/*
 * Wraps a SharedPreferences instance for the reader and writer classes, which reach the store
 * through it. Each convenience method builds a one-shot reader or writer with this provider and
 * invokes it at once.
 */
package app.prefs

import android.content.SharedPreferences
import app.util.ConfigProvider

public class SharedPrefsDataProvider(
        public val preferences: SharedPreferences,
        public val dispatchers: ConfigProvider
) {
    fun isCalendarEnabled(calendarId: Long): Boolean = IsCalendarEnabled(this, calendarId)()

    fun getCustomColor(calendarId: Long): Long = GetCalendarCustomColor(this, calendarId)()

    fun getLastCalendarId(): Long = GetLastCalendarId(this)()

    fun setLastCalendarId(calendarId: Long) = SetLastCalendarId(this, calendarId)()

    /**
     * Returns the stored type, or defaultType when no type has been saved yet.
     */
    fun getCalendarType(defaultType: String): String? = GetSelectedCalendarType(this, defaultType)()
}
