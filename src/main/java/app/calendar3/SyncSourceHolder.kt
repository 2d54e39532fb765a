/*
 * Wraps a SharedPrefsDataProvider; hasSeenOnboarding runs a new HasSeenOnboarding against it on
 * each call.
 */
package app.calendar3

import app.prefs.HasSeenOnboarding
import app.prefs.SharedPrefsDataProvider

class SyncSourceHolder(val syncSource: SharedPrefsDataProvider) {
    fun hasSeenOnboarding() = HasSeenOnboarding(syncSource)()
}
