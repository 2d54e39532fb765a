package promo

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import devicehost.PlayStoreStandIn
import devicehost.ShadowBillingClientBuilder
import io.torverel.weekcal.WeekCalApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppDriver

/**
 * A promo sent by the maker SDK's in-app messages, shown in MainActivity over the calendar, whose
 * view model registers the message listener and answers the promo's events (onPurchase ->
 * CalendarRoute -> PurchaseUseCase).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClientBuilder::class])
class MarketingPromoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
    private lateinit var driver: AppDriver
    /**
     * JUnit builds a new instance for each test, so the count starts at 0 every time.
     */
    private var closed = 0

    @Before
    fun listen() {
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        // Counts each call, whatever it carries; both closing tests expect exactly one.
        app.component.automationProvider.get().listeners.add { closed++ }
        // The driver launches the activity only after the preference and the listener are in
        // place.
        driver = AppDriver(compose)
    }

    /** The in-app message service sends the message of src/test/resources/promo/[name]. */
    private fun send(name: String) {
        // The leading slash resolves the resource from the classpath root, and !! fails the test
        // at once when the file is missing.
        Ivory_Java.Instance.InAppMessages.ShowCustomMessage(javaClass.getResource("/promo/$name")!!.readText())
        // A dump command only settles the UI, which lets the message appear before the test reads
        // the screen.
        driver.command("dump")
    }

    @After
    fun close() = driver.close()

    @Test
    fun thePromoShowsItsTextsAndTheStoresPriceAtItsDiscount() {
        send("promo.json")
        val screen = driver.dump()
        // dump separates texts with " | ", so the two prices joined by a space come from a single
        // text.
        for (text in listOf("Plan your weeks like a pro", "Every view, colour and template, with no ads.",
                "Day, week and month views", "No ads", "Save 50%", "\$59.99 / year \$29.99 / year", "Get the offer",
                "Restore", "Terms of Service", "Privacy Policy")) {
            assertTrue("$text in $screen", screen.contains(text))
        }
        assertTrue("mm_promo_displayed" in Ivory_Java.AnalyticsHelper.LoggedEvents)
    }

    @Test
    fun itsBuyButtonLaunchesTheBillingFlowForThePromosProduct() {
        send("promo.json")
        driver.command("tap Get the offer")

        val store = app.component.eventProvider.get().billingManager.billingClient as PlayStoreStandIn
        assertEquals(listOf(listOf("weekcal_pro_annual")), store.launchedFlows)
        assertFalse(app.component.createWeekService().isSubscribed())
    }

    @Test
    fun closingItEmitsItsCloseEventAndTellsTheHelpersListeners() {
        send("promo.json")
        driver.command("tap Close")

        assertFalse(driver.dump().contains("Get the offer"))
        assertTrue("on_close_spring_sale" in Ivory_Java.Instance.Events.Emitted)
        // The logged parameters are a JSON string; !! fails the test when the close event was
        // never logged.
        assertEquals("spring-sale", JSONObject(Ivory_Java.AnalyticsHelper.LoggedParameters["mm_promo_closed"]!!).getString("promo_id"))
        assertEquals(1, closed)
    }

    @Test
    fun aModalShowsItsTextsAndItsSecondButtonClosesIt() {
        send("modal.json")
        // The modal's texts must appear in this order, ending with its two buttons.
        assertTrue(driver.dump().contains("New | Save events as templates | Add the same event again in one tap. | Show me | Later"))

        // Later is the second button, and the analytics event below names it button2.
        driver.command("tap Later")

        assertFalse(driver.dump().contains("Show me"))
        assertTrue("on_close_templates_tip" in Ivory_Java.Instance.Events.Emitted)
        assertTrue("mm_modal_button2_clicked" in Ivory_Java.AnalyticsHelper.LoggedEvents)
        assertEquals(1, closed)
    }
}
