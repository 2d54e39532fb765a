// Stand-in for the device's Play Store, the host that Play Billing's BillingClient talks to (through
// the Play service binding, which nothing here can answer). It is a BillingClient of its own: it
// connects, holds no purchases, answers product-details queries from a catalog (Play's
// product-details JSON, an array with one object per product), and answers every purchase flow as
// not bought (USER_CANCELED, as when the buyer leaves the store's sheet): it never answers paid.
// Not in the app's code: the tests and the start command put it in place of the client that
// BillingClient.newBuilder(context)...build() makes (ShadowBillingClientBuilder, src/test/java).
// Like the real client it answers on the main thread, after the call has returned.
package devicehost

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray

class PlayStoreStandIn(
    catalogJson: String,
    private val purchasesUpdatedListener: PurchasesUpdatedListener?,
) : BillingClient() {

    private val main = Handler(Looper.getMainLooper())

    /** What the store sells. ProductDetails is made only from the store's JSON, by its own constructor. */
    val catalog: List<ProductDetails> = JSONArray(catalogJson).let { products ->
        val fromJson = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        fromJson.isAccessible = true
        (0 until products.length()).map { fromJson.newInstance(products.getJSONObject(it).toString()) }
    }

    /** The product ids of each purchase flow launched, oldest first; each was answered not bought. */
    val launchedFlows: MutableList<List<String>> = CopyOnWriteArrayList()

    @Volatile
    private var connected = false

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        answer { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    override fun getConnectionState(): Int = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    /** This store holds no purchases, of either type. */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        answer { listener.onQueryPurchasesResponse(result(connectedCode()), emptyList()) }
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        answer { listener.onQueryPurchasesResponse(result(connectedCode()), emptyList()) }
    }

    /**
     * The catalog's products among those asked for, of the type asked for. zza()/zzb() are the
     * productId/productType getters of QueryProductDetailsParams.Product as billing 7.1.1 ships
     * them (the library is published obfuscated).
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val asked = params.zza().filterIsInstance<QueryProductDetailsParams.Product>().map { it.zza() to it.zzb() }
        val found = catalog.filter { (it.productId to it.productType) in asked }
        answer {
            if (connected) {
                listener.onProductDetailsResponse(result(BillingResponseCode.OK), found.toMutableList())
            } else {
                listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
            }
        }
    }

    /**
     * The flow starts (OK), and then the store reports it not bought: no purchase, USER_CANCELED.
     * zzh() is the list of the flow's ProductDetailsParams, whose zza() is the product, as billing
     * 7.1.1 ships them.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED)
        }
        val productIds = params.zzh().filterIsInstance<BillingFlowParams.ProductDetailsParams>().map { it.zza().productId }
        launchedFlows.add(productIds)
        println("[play store] purchase flow for $productIds: not bought (USER_CANCELED)")
        answer { purchasesUpdatedListener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    // Nothing is ever bought here, so there is nothing to acknowledge, consume or look back on.

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        answer { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)) }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        answer { listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), "") }
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        answer { listener.onPurchaseHistoryResponse(result(connectedCode()), emptyList()) }
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        answer { listener.onPurchaseHistoryResponse(result(connectedCode()), emptyList()) }
    }

    // What this store does not offer.

    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        answer { listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
        answer { listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        answer { listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
    }

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        answer { listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        answer { listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        answer { listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    private fun connectedCode() = if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED

    private fun answer(block: () -> Unit) {
        main.post(block)
    }

    private fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()
}
