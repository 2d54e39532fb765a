/*
 * Wraps a Play Billing client that sends purchase-flow results back to this class and connects
 * during construction; a successful setup notifies the callbacks and restores owned purchases. A
 * restore chains SubscriptionQueryListener and PurchasesMergeListener, so the in-app and
 * subscription lists reach processPurchases together. processPurchases keeps only
 * signature-checked purchases in the shared purchases list, acknowledges them when needed and
 * reports them ordered by time.
 */
package billing

import android.content.Context
import ads.bridge.CallbackBridge
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import java.io.IOException
import security.SignatureVerifier

class BillingManager(context: Context, val publicKey: String, val listener: BillingCallbacks?)
    : PurchasesUpdatedListener {

    val billingClient: BillingClient
    /**
     * Written only by ConnectionStateListener; queryProductDetails reads it to decide whether to
     * reconnect first.
     */
    var connected = false
    /**
     * Grows with each verified purchase; a restore clears it first, but the purchase flow does
     * not.
     */
    val purchases = ArrayList<Purchase>()
    /**
     * Stays -1 until the first setup attempt finishes, then holds that attempt's response code, OK
     * or not.
     */
    var setupResponseCode: Int = -1
    val productDetailsCache = HashSet<ProductDetails>()

    init {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
        start()
    }

    private fun start() {
        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        billingClient.startConnection(ConnectionStateListener(this, {
            listener?.onBillingClientSetupFinished()
            queryPurchases()
        }))
    }

    /**
     * Restores the purchases the store holds: both lists reach processPurchases together. Needs a
     * connected client; MainActivity.onResume asks for it again on every resume.
     */
    fun queryPurchases() {
        val startTimestamp = System.currentTimeMillis()
        val purchasesQuery = SubscriptionQueryListener(this, startTimestamp)
        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params, purchasesQuery)
    }

    /**
     * A false verification result or an IOException drops the purchase silently. The flag passes
     * through unchanged as the callback's second argument: true from the purchase flow, false from
     * a restore.
     */
    fun processPurchases(purchasesList: List<Purchase>, skipPurchasesUpdatedCallback: Boolean) {
        val listener = this.listener
        val verifiedPurchases = ArrayList<Purchase>()
        for (purchase in purchasesList) {
            val base64Key = publicKey
            val json = purchase.originalJson
            val signature = purchase.signature
            try {
                val verificationResult = SignatureVerifier.verify(base64Key, json, signature)
                if (!verificationResult) {
                    continue
                }
            } catch (e: IOException) {
                continue
            }

            // The acknowledge request runs asynchronously; the purchase is kept and reported
            // without waiting for its result.
            val needsAck = !purchase.isAcknowledged

            if (needsAck) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params, CallbackBridge(purchase))
            }

            this.purchases.add(purchase)
            verifiedPurchases.add(purchase)
        }

        // Oldest first: purchases made at 1000 and 500 ms are reported as [500, 1000]. The
        // callback fires even when nothing passed verification, with an empty list.
        listener?.onPurchasesUpdated(verifiedPurchases.sortedWith(PurchaseTimeComparator()), skipPurchasesUpdatedCallback)
    }

    private class PurchaseTimeComparator : Comparator<Purchase> {

        override fun compare(p1: Purchase, p2: Purchase): Int {
            val time1 = p1.purchaseTime
            val time2 = p2.purchaseTime
            return compareValues(time1, time2)
        }

    }

    /**
     * The request is wrapped in a Runnable so it runs at once when connected, or as the setup
     * callback of a new connection, which runs it only if setup reports OK.
     */
    fun queryProductDetails(productType: String, productIds: List<String>,
                            listener: ProductDetailsResponseListener) {
        val task = Runnable {
            val products = productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingClient.queryProductDetailsAsync(params, ProductDetailsForwarder(this, listener))
        }
        if (connected) {
            task.run()
        } else {
            billingClient.startConnection(ConnectionStateListener(this, task))
        }
    }

    interface BillingCallbacks {
        fun onBillingClientSetupFinished()
        fun onPurchasesUpdated(purchases: List<Purchase>, responseReceived: Boolean)
        fun onErrorDuringPurchase(resultCode: Int)
        fun onNetworkErrorDuringPurchase()
    }

    /**
     * An OK result with a null list falls to the else branch and is reported through
     * onErrorDuringPurchase with code OK.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val listener = this.listener
        val responseCode = result.responseCode
        when {
            responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                processPurchases(purchases, true)
            }

            responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                // The user cancelled the purchase flow; nothing is reported.
            }

            responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                listener?.onNetworkErrorDuringPurchase()
            }

            else -> {
                listener?.onErrorDuringPurchase(responseCode)
            }
        }
    }

}
