/*
 * Marks onboarding as seen by saving true under the flag HasSeenOnboarding reads.
 */
package app.prefs

public class SetHasSeenOnboarding(private val provider: SharedPrefsDataProvider) {
    public operator fun invoke() {
        provider.preferences.edit().putBoolean("hasSeenOnboarding", true).apply()
    }
}
