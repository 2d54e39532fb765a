package io.torverel.weekcal.presentation.subscription

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torverel.billing.view.SubscriptionOptionView
import devicehost.PlayStoreStandIn
import devicehost.ShadowBillingClientBuilder
import io.torverel.weekcal.WeekCalApplication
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

/** The paywall as the app opens it, with the Play Store stand-in selling the test catalog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClientBuilder::class])
class PaywallTest {
    /**
     * An empty rule lets AppDriver launch MainActivity itself while its Compose nodes can still be
     * queried.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()

    @Before
    fun onboardingSeen() {
        // commit writes synchronously, so the flag is stored before paywall() launches the
        // activity.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
    }

    /**
     * use closes the driver, and with it the activity scenario, even when an assertion in the
     * block fails.
     */
    private fun paywall(block: (AppDriver) -> Unit) = AppDriver(compose).use { driver ->
        driver.command("open subscription?fromOnboarding=false")
        // Until its fade-in ends the paywall is not resumed, and navigation ignores a close.
        repeat(3) { driver.command("dump") }
        block(driver)
    }

    @Test
    fun thePlansOfTheBuiltInLayoutShowTheCatalogsPricesPerMonth() = paywall { driver ->
        val screen = driver.dump()
        // Yearly $29.99 against monthly $4.99 (x 12 = $59.88): half price, shown per month.
        for (text in listOf("Yearly | \$2.50 / month | Save 50% | \$59.88 | \$29.99", "Monthly | \$4.99 / month",
                "Continue | \$29.99 per year, renews automatically.", "Terms of Service", "Privacy Policy", "(Close)")) {
            // The message carries the whole screen, so a failure shows what was rendered. Because
            // dump joins texts with " | ", each entry also checks that its texts are adjacent and
            // in this order.
            assertTrue("$text in $screen", screen.contains(text))
        }
    }

    @Test
    fun buyLaunchesTheBillingFlowForTheCheckedPlanAndTheStoreAnswersNotBought() = paywall { driver ->
        driver.command("tap Continue")

        val store = app.component.eventProvider.get().billingManager.billingClient as PlayStoreStandIn
        assertEquals(listOf(listOf("weekcal_pro_annual")), store.launchedFlows)
        // Nothing is bought, so the service still reports no subscription, and the paywall with
        // its Continue button stays up.
        assertFalse(app.component.createWeekService().isSubscribed())
        assertTrue(driver.dump().contains("Continue"))
    }

    @Test
    fun selectingTheOtherPlanMovesTheCheckAndItsPriceBelowTheButton() = paywall { driver ->
        driver.command("tap Monthly")

        driver.activity { activity ->
            val options = views(activity.window.decorView).filterIsInstance<SubscriptionOptionView>()
            // The option views are in tree order, and after the tap only the second one, the
            // monthly plan, is checked.
            assertEquals(listOf(false, true), options.map { it.isChecked })
        }
        assertTrue(driver.dump().contains("\$4.99 per month, renews automatically."))
    }

    @Test
    fun theCloseButtonLeavesThePaywall() = paywall { driver ->
        // Its click action: on this small screen the plans cover the header, so no touch reaches the X.
        compose.onNode(hasContentDescription("Close") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // The command settles the UI, so the navigation after the click finishes before the screen
        // is read.
        driver.command("dump")

        assertFalse(driver.dump().contains("Continue"))
    }

    /**
     * Depth first: the root comes first, then each child's subtree in index order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
