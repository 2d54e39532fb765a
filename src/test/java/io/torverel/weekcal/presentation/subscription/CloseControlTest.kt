/*
 * Builds a SubscriptionView inside a Robolectric activity and binds it to a config that asks for
 * the close control as bottom text. It then steps the main looper through the delay in two
 * 2-second steps and clicks the control. The listener records its callbacks in order, so the last
 * assertion checks both which callbacks came and their sequence.
 */
package io.torverel.weekcal.presentation.subscription

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.ui.SubscriptionView
import billing.config.BadgeType
import billing.config.BillingConfigData
import billing.config.CloseButtonPosition
import binding.SubscriptionBinding
import com.android.billingclient.api.ProductDetails
import com.torverel.billing.view.SubscriptionOptionView
import io.torverel.weekcal.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The close control that the remote config puts below the purchase button ("Not now"), shown after its delay. */
@RunWith(RobolectricTestRunner::class)
class CloseControlTest {

    /**
     * Filled by the listener below and compared whole at the end, so an extra, missing or
     * reordered callback fails the test.
     */
    private val calls = ArrayList<String>()

    /**
     * Only the dismiss, close-request and top-X visibility callbacks are recorded; the rest do
     * nothing.
     */
    private val listener = object : SubscriptionView.Listener {
        override fun onProductSelected(productId: String) {}
        override fun onLinkClicked(url: String) {}
        override fun onDismiss() { calls += "dismiss" }
        override fun onCloseRequested() { calls += "close" }
        override fun setCloseVisible(isVisible: Boolean) { calls += "top X visible: $isVisible" }
        override fun onLinksReady(links: ArrayList<String>) {}
        override fun onOptionBound(view: SubscriptionOptionView, product: ProductDetails) {}
    }

    @Test
    fun notNowAppearsAfterTheConfiguredDelayAndDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_WeekCal)
        val view = SubscriptionView(activity)
        // The binding is inflated into the view before bind, and the test later reads textNotNow
        // through it.
        view.viewBinding = SubscriptionBinding.inflate(LayoutInflater.from(activity), view)
        activity.setContentView(view)
        val config = BillingConfigData("weekcal_pro_annual", null, false, CloseButtonPosition.BOTTOM_TEXT, 3, true,
            null, false, BadgeType.BEST_VALUE)

        view.bind(config, null, ForwardingSubscriptionListener(listener) {})
        val notNow = view.viewBinding!!.textNotNow
        // Runs the main-looper tasks due within 2 seconds; the delay has not ended yet, so the
        // control must still be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, notNow.visibility)

        // At 4 seconds in total the delay has passed and the control is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, notNow.visibility)
        notNow.performClick()

        // The top X was reported hidden when bound, and the click dismissed; onCloseRequested was
        // never called.
        assertEquals(listOf("top X visible: false", "dismiss"), calls)
    }
}
