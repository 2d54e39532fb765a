package billing

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.Purchase

/**
 * Middle step of a restore: when the in-app query answers, whatever its result code, this starts
 * the subscription query and passes the in-app list and the timestamp to a PurchasesMergeListener,
 * which then receives both.
 */
class SubscriptionQueryListener(val manager: BillingManager, val timestamp: Long) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        val listener = PurchasesMergeListener(manager, timestamp, purchasesList)
        manager.billingClient.queryPurchasesAsync(params, listener)
    }

}
