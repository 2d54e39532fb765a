/*
 * Reads the stored subscriber flag, defaulting to false, reports it as the purchase_status user
 * property ("subscriber" or "free"), then runs the completion callback.
 */
package app.events

import com.torverel.ivorysdk.core.Ivory_Java

class PurchaseStatusAnalyticsAction(
    private val bundle: RepositoryBundle,
    val onComplete: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        val isSubscriber = bundle.billingRepository.detailsStore.preferences.getBoolean("isSubscriber", false)
        val status = if (isSubscriber) "subscriber" else "free"
        Ivory_Java.Instance.Analytics.SetUserProperty("purchase_status", status)
        onComplete()
    }
}
