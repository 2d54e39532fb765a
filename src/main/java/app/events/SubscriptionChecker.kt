/*
 * Treats the user as subscribed if the stored isSubscriber flag is true or app bundles are
 * bundled; the flag counts as false when unset.
 */
package app.events

import app.bundles.BundleSupport
import app.calendar3.AutoColorHolder
import app.calendar3.SubscriptionFetcher

class SubscriptionChecker(
    private val billingRepository: SubscriptionFetcher,
    private val preferences: AutoColorHolder,
) {
    fun isSubscribed() =
        billingRepository.detailsStore.preferences.getBoolean("isSubscriber", false)
                || BundleSupport.isAppBundlesBundled()
}
