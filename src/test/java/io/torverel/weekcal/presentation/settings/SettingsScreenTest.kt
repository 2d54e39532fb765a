/*
 * Walks the settings root of the running app, reached through the nav graph once onboarding is
 * marked seen in the preferences the app reads. The first test taps each row in turn. Rows that
 * stay in the app are checked by the route they reach and then undone with back. Rows that leave
 * the app are checked by the ACTION_VIEW intent they start, and the privacy centre by the consent
 * status it writes. The second test sets the subscriber flag before the app starts and expects
 * both the upgrade row and the banner to be gone.
 */
package io.torverel.weekcal.presentation.settings

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** The settings root, reached from the app's nav graph, with every row joined to its action. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("prefsSource", Context.MODE_PRIVATE)

    /**
     * Only the latest started intent is read, so each link row is judged by the intent its own tap
     * started and not by an earlier one.
     */
    private fun AppDriver.lastIntent(): Intent = startedIntents.last()

    /** The banner is the maker SDK's View, which only the driver's dump (Compose and Views) sees. */
    private fun AppDriver.showsBanner() = dump().removePrefix("[screen] ").split(" | ").contains("Ad")

    @Test
    fun everyRowDoesWhatItsNameSays() {
        prefs.edit().putBoolean("hasSeenOnboarding", true).commit()
        AppDriver(compose).use { driver ->
            driver.command("navigate settings")
            assertEquals("settingsRoot", driver.route())
            // The version row shows the version name followed by the version code in parentheses.
            compose.onNodeWithText("WeekCal 1.0(1)").assertExists()
            assertTrue(driver.showsBanner())

            // Each pair holds a row's label and the route it must open; the label doubles as the
            // assertion message, and back returns to the root so the next row is on screen.
            for ((row, route) in listOf(
                "Upgrade to Pro" to "subscription?fromOnboarding=false",
                "Color schemes" to "fenbeTor",
                "Templates" to "templates",
            )) {
                driver.command("tap $row")
                assertEquals(row, route, driver.route())
                driver.command("back")
            }

            // The rating row uses the store's market: scheme with the app id, and the
            // cancel-subscription link gets the package appended as a query parameter.
            for ((row, uri) in listOf(
                "Rate the app" to "market://details?id=io.torverel.weekcal",
                "FAQ" to SettingsViewModel.FAQ_URL,
                "Terms of service" to SettingsViewModel.TERMS_OF_SERVICE_URL,
                "Privacy policy" to Ivory_Java.ConsentHelper.GetPrivacyPolicyURL(),
                "Cancel subscription" to SettingsViewModel.SUBSCRIPTIONS_URL + "?package=io.torverel.weekcal",
            )) {
                driver.command("tap $row")
                assertEquals(row, Intent.ACTION_VIEW, driver.lastIntent().action)
                assertEquals(row, uri, driver.lastIntent().dataString)
            }

            driver.command("tap Privacy centre")
            // Tapping Performance switches that category to given inside the SDK, which is read
            // back directly rather than from the screen.
            driver.command("tap Performance")
            assertEquals(
                Ivory_Java.ConsentStatus.ConsentGiven,
                Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance)
            )
            driver.command("tap Close")

            // System back reports as the close icon does, then leaves.
            driver.command("back")
            // Leaving by system back must emit the same "on_back_from_settings" event as the close
            // icon, then land on the calendar with fromOnboarding=false.
            assertTrue(Ivory_Java.Instance.Events.Emitted.contains("on_back_from_settings"))
            assertEquals("calendar?fromOnboarding=false", driver.route())
        }
    }

    @Test
    fun subscribersSeeNeitherTheUpgradeRowNorTheBanner() {
        // Set here by the test alone: no purchase can verify in this build.
        prefs.edit().putBoolean("hasSeenOnboarding", true).putBoolean("isSubscriber", true).commit()
        AppDriver(compose).use { driver ->
            driver.command("navigate settings")
            compose.onNodeWithText("Rate the app").assertExists()
            // With the subscriber flag set, the other rows still render while the upgrade row and
            // the banner View are both absent.
            compose.onNodeWithText("Upgrade to Pro").assertDoesNotExist()
            assertFalse(driver.showsBanner())
        }
    }
}
