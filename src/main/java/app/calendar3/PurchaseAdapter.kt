/*
 * A function over Purchase that wraps each one with the fixed productId into a ProductPurchase for
 * onPurchase.
 */
package app.calendar3

import com.android.billingclient.api.Purchase

import app.calendar4.ProductPurchase

class PurchaseAdapter (
    val productId: String,
    private val onPurchase : (ProductPurchase) -> Unit
) : (Purchase) -> Unit {

    override fun invoke(purchaseData: Purchase) {
        val purchase = ProductPurchase(productId, purchaseData)
        onPurchase(purchase)
    }
}
