package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a product-details query: with the products when the store answers OK, else with a
 * exception that names the store's response code.
 */
class ProductDetailsListener(
    private val continuation: CancellableContinuation<List<ProductDetails>>
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        // A query cancelled meanwhile has nobody left to resume.
        if (!continuation.isActive) {
            return
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(productDetailsList.toList())
        } else {
            continuation.resumeWithException(IllegalStateException(
                "Product details query failed with response code ${billingResult.responseCode}: ${billingResult.debugMessage}"))
        }
    }
}

