package app.billing.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.t_2
import com.android.billingclient.api.ProductDetails
import com.lansano.otpublishers.headless.UI.adapter.i_2
import com.lansano.otpublishers.headless.UI.fragment.r_2
import org.json.JSONObject

internal fun interface ClickHandler : View.OnClickListener {
    override fun onClick(view: View)
}

internal fun ClickHandler(
    view: SubscriptionView,
    productDetails: ProductDetails
): ClickHandler = ClickHandler { view.showProduct(productDetails) }

internal fun ClickHandler(
    adapter: i_2,
    item: JSONObject,
): ClickHandler = ClickHandler {
    val fragment = r_2()
    val bundle = Bundle()
    // The same tag is passed when showing the fragment below, so keep both strings in step.
    bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
    fragment.arguments = bundle
    fragment.o = adapter.i
    fragment.s = item
    fragment.j = adapter.p
    if (!fragment.isAdded) {
        // adapter.q must be a t_2, or the cast throws ClassCastException.
        com.lansano.otpublishers.headless.UI.mobiledatautils.c_2.j(
            fragment,
            adapter.q as t_2,
            "OT_IAB_ILLUSTRATION_DETAILS_TAG"
        )
    }
}
