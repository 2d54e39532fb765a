/*
 * Wraps another SubscriptionView.Listener and passes every callback through to it unchanged,
 * except link clicks, which go to the onProductSelected function given at construction.
 */
package io.torverel.weekcal.presentation.subscription

import com.android.billingclient.api.ProductDetails
import com.torverel.billing.view.SubscriptionOptionView
import app.billing.ui.SubscriptionView

class ForwardingSubscriptionListener(
    private val delegate: SubscriptionView.Listener,
    private val onProductSelected: (String) -> Unit
) : SubscriptionView.Listener {

    override fun onCloseRequested() {
        delegate.onCloseRequested()
    }

    override fun onProductSelected(productId: String) {
        delegate.onProductSelected(productId)
    }

    override fun setCloseVisible(visible: Boolean) {
        delegate.setCloseVisible(visible)
    }

    override fun onOptionBound(view: SubscriptionOptionView, details: ProductDetails) {
        delegate.onOptionBound(view, details)
    }

    override fun onLinksReady(links: ArrayList<String>) {
        delegate.onLinksReady(links)
    }

    override fun onDismiss() {
        delegate.onDismiss()
    }

    /**
     * Here onProductSelected names the constructor property, not the overridden method, so the url
     * string goes to that function and delegate never sees the click.
     */
    override fun onLinkClicked(url: String) {
        onProductSelected.invoke(url)
    }
}
