package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Adds each returned details list to the manager's productDetailsCache, then hands the same result
 * and list to the wrapped listener.
 */
class ProductDetailsForwarder(val manager: BillingManager, val listener: ProductDetailsResponseListener) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        manager.productDetailsCache.addAll(productDetailsList)
        listener.onProductDetailsResponse(billingResult, productDetailsList)
    }

}
