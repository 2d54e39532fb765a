package app.ads

import app.events.SubscriptionChecker
import com.torverel.ivorysdk.core.Ivory_Java

/**
 * Tells whether ads are shown. They are required for everyone but subscribers; the maker's SDK
 * serves them, so whether they are on and ready is asked of it on every call.
 */
class AdsEngine(private val subscriptionChecker: SubscriptionChecker) {

    /**
     * Read again on every access, so a purchase turns ads off without a new engine.
     */
    val isRequired: Boolean
        get() = !subscriptionChecker.isSubscribed()

    /**
     * Ads are required and the SDK has not switched them off (it does after a purchase).
     */
    fun isEnabled(): Boolean = isRequired && !Ivory_Java.Instance.Ads.IsDisabled()

    /**
     * Enabled, and the SDK is ready to serve an ad: its consents are known, so an ad may be asked
     * for under them.
     */
    fun isReady(): Boolean = isEnabled() && Ivory_Java.Instance.Consents.IsReady()
}
