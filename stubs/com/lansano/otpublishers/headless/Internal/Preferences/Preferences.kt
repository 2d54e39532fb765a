// Stand-in for the preference classes of the lansano consent SDK (Internal.Preferences), reduced to
// what this app's copies of the SDK's view models use. The SDK is not served by the registry: a
// profile's preferences are the given preferences, no legacy data is migrated, no group has
// consent and multi-profile mode is off.
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class OTProfilePreferences(
    context: Context,
    preferences: SharedPreferences,
    val profileId: String?,
) : SharedPreferences by preferences {
    companion object {
        /** Whether the SDK runs with several user profiles (the R8-moved check of the SDK). */
        @JvmStatic fun isMultiProfileEnabled(context: Context): Boolean = false

        /** The same check made on the default user's preferences, with the SDK's default. */
        @JvmStatic fun isMultiProfileEnabled(defaultValue: Boolean, preferences: SharedPreferences): Boolean = defaultValue
    }
}

class ConsentRepository(context: Context) {
    fun isGroupConsented(groupId: String): Boolean = false
}

class LegacyPreferencesMigrator(context: Context)
