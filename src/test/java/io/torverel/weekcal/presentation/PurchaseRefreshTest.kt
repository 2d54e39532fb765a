package io.torverel.weekcal.presentation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import io.torverel.weekcal.WeekCalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseRefreshTest {

    @Test
    fun resumeRestoresPurchasesOnlyOnceBillingIsSetUp() {
        val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
        val billing = app.component.eventProvider.get().billingManager
        val stale = Purchase("""{"orderId":"GPA.stale","purchaseToken":"stale"}""", "")
        billing.purchases.add(stale)

        // No store runs here, so the setup at start failed and resuming leaves billing alone.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf(stale), billing.purchases)

        // Once the store is set up and connected, each resume restores purchases: the in-app and
        // subscription queries end in a pass that keeps only what verifies.
        billing.setupResponseCode = BillingResponseCode.OK
        billing.connected = true
        activity.pause().resume()
        assertTrue(billing.purchases.isEmpty())
    }

    @Test
    fun aRestoreThatListsNoPaidPurchaseLeavesTheAppUnpaid() {
        val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
        // The test's paid purchase, as the subscriber flag that a verified purchase sets.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("isSubscriber", true).commit()
        val subscription = app.component.createWeekService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(subscription.isSubscribed())

        // The store lists no purchase any more (lapsed, refunded): the next resume's restore ends it.
        val billing = app.component.eventProvider.get().billingManager
        billing.setupResponseCode = BillingResponseCode.OK
        billing.connected = true
        activity.pause().resume()
        // Unpaid: the day view locked again (SubscriptionChecker), the ads back.
        assertFalse(subscription.isSubscribed())
        assertTrue(AppComponent.provideWeekRepository(app.component).isRequired)
    }
}
