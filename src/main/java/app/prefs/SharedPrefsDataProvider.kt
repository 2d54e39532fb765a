package app.prefs

import android.content.SharedPreferences
import app.util.ConfigProvider

/**
 * Holds the preferences that every getter and setter below reads or writes.
 */
public class SharedPrefsDataProvider(
        public val preferences: SharedPreferences,
        public val serializer: ConfigProvider
)
