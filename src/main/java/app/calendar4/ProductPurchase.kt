/*
 * Pairs a string id with a Play Billing Purchase object.
 */
package app.calendar4

import com.android.billingclient.api.Purchase

data class ProductPurchase(
    val id: String,
    val data: Purchase
) {
    override fun toString(): String = "Purchase(id=$id, data=$data)"
}
