/*
 * Builds click listeners from a single-method interface extending View.OnClickListener. One
 * factory forwards a click to the subscription view's showProduct with the captured product
 * details. The other builds a fresh fragment per click, fills it from the adapter and JSON item,
 * and hands it on.
 */
package app.billing.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.android.billingclient.api.ProductDetails
import com.lansano.otpublishers.headless.UI.adapter.i
import com.lansano.otpublishers.headless.UI.fragment.r
import org.json.JSONObject

internal fun interface ClickHandler : View.OnClickListener {
    override fun onClick(view: View)
}

internal fun ClickHandler(
    view: SubscriptionView,
    productDetails: ProductDetails
): ClickHandler = ClickHandler { view.showProduct(productDetails) }

internal fun ClickHandler(
    adapter: i,
    item: JSONObject,
): ClickHandler = ClickHandler {
    val fragment = r()
    val bundle = Bundle()
    // The tag goes into the arguments under the key "string" and is passed again as the tag below.
    bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    fragment.arguments = bundle
    fragment.o = adapter.i
    fragment.s = item
    fragment.j = adapter.p
    if (!fragment.isAdded) {
        // The cast throws ClassCastException when adapter.q is not a FragmentManager.
        com.lansano.otpublishers.headless.UI.mobiledatautils.c.j(
            fragment,
            adapter.q as FragmentManager,
            "OT_IAB_ILLUSTRATION_DETAILS_TAG"
        )
    }
}
