/*
 * Holds two login and subscription flags; toString prints them under a fixed label.
 */
package support

data class SubscriptionStatus(
    val isLoggedIn: Boolean,
    val hasActiveSubscription: Boolean
) {
    override fun toString(): String =
        "MM_SupportAppBundlesMetadata(isLoggedIn=$isLoggedIn, hasActiveSubscription=$hasActiveSubscription)"
}
