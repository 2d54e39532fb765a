package app.dispatch

import com.android.billingclient.api.BillingFlowParams
import billing.BillingManager

/**
 * Three-argument variant; tag is the last constructor parameter here, unlike ArgsRunnable and
 * PairArgRunnable.
 */
class TripleArgRunnable(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val tag: Int,
) : Runnable {
    override fun run() {
        when (tag) {
// PENDING             0 -> {
// PENDING                 first as Host
// PENDING                 val query = second as sqlite.Query
// PENDING                 third as Reminder
// PENDING                 query.statement()
// PENDING                 throw NullPointerException()
// PENDING             }
// PENDING             1 -> com.applovin.impl.sdk.AppLovinAdServiceImpl.c(first as com.applovin.impl.sdk.AppLovinAdServiceImpl, second as com.applovin.impl.sdk.AppLovinError, third as com.applovin.sdk.AppLovinAdLoadListener)
// PENDING             2 -> com.inmobi.media.i5_2.a(first as com.inmobi.media.i5_2, second as com.inmobi.media.S9, third as android.content.Context)
            else -> {
                val productId = second as String
                val activity = third as android.app.Activity
                with(first as BillingManager) {
                    // An unknown productId ends run() without launching the billing flow.
                    val productDetails = productDetailsCache.firstOrNull { it.productId == productId } ?: return
                    billingClient.launchBillingFlow(
                        activity,
                        BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails).run {
                                            // Subscriptions need an offer token, and the first
                                            // offer's token is used. A null offer list, null first
                                            // entry or null token returns without launching. Other
                                            // product types use the details alone.
                                            if (productDetails.productType == "subs") {
                                                setOfferToken(((productDetails.subscriptionOfferDetails ?: return)[0] ?: return).offerToken ?: return)
                                            } else {
                                                this
                                            }
                                        }.build(),
                                ),
                            ).build(),
                    )
                }
            }
        }
    }
}
