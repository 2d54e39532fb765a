package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Last step of a restore: joins the earlier in-app list with the subscription list, empties the
 * manager's purchases and processes the joined list with the flag false.
 */
class PurchasesMergeListener(val manager: BillingManager, timestamp: Long, val previousPurchases: List<Purchase>?) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val inputPurchases = ArrayList<Purchase>()
        previousPurchases?.let { inputPurchases.addAll(it) }
        inputPurchases.addAll(purchasesList)
        manager.purchases.clear()
        manager.processPurchases(inputPurchases, false)
    }

}
