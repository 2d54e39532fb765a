/*
 * Screen state for the subscription UI. Loading always keeps the close button disabled, while
 * Loaded carries the products, the billing config and its own close-button flag, which it passes
 * up to the base.
 */
package io.torverel.weekcal.presentation.subscription

import com.android.billingclient.api.ProductDetails
import billing.config.BillingConfigData

sealed class SubscriptionState(open val closeButtonEnabled: Boolean) {

    data object Loading : SubscriptionState(false)
    data class Loaded(
        val productDetails: List<ProductDetails>,
        val configData: BillingConfigData,
        override val closeButtonEnabled: Boolean
    ) : SubscriptionState(closeButtonEnabled)
}
