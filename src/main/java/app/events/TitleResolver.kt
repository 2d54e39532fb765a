/*
 * Picks the app-name string resource from the profile's app-bundles id and the bundling flag. A
 * positive id with bundling gives app_name_bundled. A positive id alone gives
 * app_name_schedule_subscriptions_bundles. Any other case gives app_name.
 */
package app.events

import app.bundles.BundleSupport
import app.calendar3.AutoColorHolder
import com.torverel.ivorysdk.core.Ivory_Java
import io.torverel.weekcal.R

class TitleResolver(private val preferences: AutoColorHolder) {

    fun titleResId(): Int {
        val appBundlesId = Ivory_Java.Instance.UserProfile.GetAppBundlesId()
        val bundled = BundleSupport.isAppBundlesBundled()
        return when {
            appBundlesId > 0 && bundled -> {
                R.string.app_name_bundled
            }

            appBundlesId > 0 -> {
                R.string.app_name_schedule_subscriptions_bundles
            }

            else -> {
                R.string.app_name
            }
        }
    }
}
