package app.calendar3

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

import kotlinx.coroutines.suspendCancellableCoroutine

import app.billing.BillingDataProvider
import app.billing.ProductDetailsListener
import app.prefs.SharedPrefsDataProvider

class SubscriptionFetcher(
    val billingDataProvider: BillingDataProvider,
    val detailsStore: SharedPrefsDataProvider
) {

    suspend fun querySubscriptions(skuList: List<String>): List<ProductDetails> {
        // Suspends until ProductDetailsListener resumes con. If it never resumes, the caller stays
        // suspended until cancelled.
        return suspendCancellableCoroutine { con ->
            billingDataProvider.billingManager.queryProductDetails(
                BillingClient.ProductType.SUBS,
                skuList,
                ProductDetailsListener(con)
            )
        }
    }

    /**
     * Puts the products' details into the billing manager's cache, so a purchase flow can launch
     * for them (a promo's product). Their type is not known, so both types are asked for; the
     * store answers in the background.
     */
    fun addPurchases(productIds: List<String>) {
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            billingDataProvider.billingManager.queryProductDetails(type, productIds) { _, _ -> }
        }
    }
}
