/*
 * Starts an in-app purchase for one product by registering a listener with the billing data
 * provider. The purchase flow launches at once when the billing manager is connected; otherwise it
 * launches after the client connects. When a purchase arrives, the stored subscriber flag is
 * reported as a user property, ads are disabled and the caller's callback runs.
 */
package app.events

import android.app.Activity
import app.calendar3.AnalyticsTracker
import app.calendar3.PurchaseAdapter
import app.calendar3.SubscriptionFetcher
import app.calendar4.ProductPurchase
import billing.ConnectionStateListener
import app.dispatch.TripleArgRunnable
import com.torverel.ivorysdk.core.Ivory_Java
import app.ads.AdsEngine
import app.billing.BillingDataProvider

class PurchaseUseCase(
    val billingRepository: SubscriptionFetcher,
    val analytics: AnalyticsTracker,
    val adsEngine: AdsEngine
) {
    /** Over the app's billing data provider and its preferences store (the calendar's use). */
    constructor(billingSource: BillingDataProvider, analytics: AnalyticsTracker, adsEngine: AdsEngine) :
        this(SubscriptionFetcher(billingSource, billingSource.preferencesStore), analytics, adsEngine)

    fun purchase(
        activity: Activity,
        productId: String,
        onPurchase: (ProductPurchase) -> Unit
    ) {
        // The subscriber flag defaults to false when it is not stored, which reports "free". The
        // caller's callback runs last, after the SDK calls.
        val onPurchased: (ProductPurchase) -> Unit = { purchase ->
            val isSubscriber = billingRepository.detailsStore.preferences.getBoolean("isSubscriber", false)
            val purchaseStatus = if (isSubscriber) "subscriber" else "free"
            val ivory = Ivory_Java.Instance
            ivory.Analytics.SetUserProperty("purchase_status", purchaseStatus)
            ivory.Ads.Disable()
            onPurchase(purchase)
        }
        val purchaseListener = PurchaseAdapter(productId, onPurchased)
        val billingSource = billingRepository.billingDataProvider
        billingSource.purchaseListeners.add(purchaseListener)
        val billingManager = billingSource.billingManager
        // The runnable is built before the connection check, so both branches launch the same
        // flow.
        val launchFlow = TripleArgRunnable(billingManager, productId, activity, 3)
        // Launch right away when connected, otherwise once the billing client connects
        if (billingManager.connected) {
            launchFlow.run()
        } else {
            billingManager.billingClient.startConnection(ConnectionStateListener(billingManager, launchFlow))
        }
    }
}
