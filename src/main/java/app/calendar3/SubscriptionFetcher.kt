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
}
