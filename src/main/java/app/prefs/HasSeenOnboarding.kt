/*
 * Reports whether the onboarding flag was saved, and is false until it is set.
 */
package app.prefs

public class HasSeenOnboarding(private val provider: SharedPrefsDataProvider) {
    public operator fun invoke(): Boolean {
        return provider.preferences.getBoolean("hasSeenOnboarding", false)
    }
}
