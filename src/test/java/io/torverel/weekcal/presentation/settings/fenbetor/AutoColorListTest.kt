/*
 * Opens the auto-colour rule list at its route and checks the free-tier limit, the paywall and
 * deletion against the app's own database. Rules are inserted directly, through FenbeTorRepository
 * over the same DAO the app uses, and the DAO is read again to confirm what the screen deleted.
 * Onboarding is marked seen and the logged analytics events are cleared before each test, so the
 * event list checked later holds only that test's taps.
 */
package io.torverel.weekcal.presentation.settings.fenbetor

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.autocolor.FenbeTorDbProvider
import app.calendar3.FenbeTorRepository
import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import com.torverel.ivorysdk.core.Ivory_Java
import io.torverel.weekcal.WeekCalApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/**
 * The auto-colour list in the running app (route "fenbeTor" of the settings graph).
 */
@RunWith(RobolectricTestRunner::class)
class AutoColorListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
    private val prefs = app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE)
    /**
     * A rule with one setting, a title containing "Gym", and its colour; the id is left null
     * because the rule has not been stored yet.
     */
    private val gym = AutoColor(null, listOf(AutoColorSetting(AutomationFields.TITLE, AutomationRules.CONTAINS, "Gym")), 0xFF00A000L)

    /** The rules as the app's database holds them, through the repository the view models use. */
    private val dao get() = app.component.databaseProvider.get().autoColorDao

    @Before
    fun setUp() {
        prefs.edit().putBoolean("hasSeenOnboarding", true).commit()
        Ivory_Java.AnalyticsHelper.LoggedEvents.clear()
    }

    @Test
    fun emptyStateCountsTheFreeRule_aSecondRuleOpensThePaywall_deleteAsksFirst() {
        AppDriver(compose).use { driver ->
            driver.command("open fenbeTor")
            // With no rules the empty state counts the one free rule, and Add rule opens the
            // editor in create mode with autoColorId=0.
            compose.onNodeWithText("You can create 1 rule for free").assertExists()
            driver.command("tap Add rule")
            assertEquals("editAutoColor/CREATE?autoColorId=0", driver.route())
            driver.command("back")

            runBlocking { FenbeTorRepository(FenbeTorDbProvider(dao)).insertAutoColor(gym) }
            // The rule was stored without going through the screen, so a dump passes through the
            // driver before the list is checked for its summary text.
            driver.command("dump")
            compose.onNodeWithText("Title contains Gym").assertExists()
            // A non-subscriber with one rule is at the limit.
            driver.command("tap New rule")
            assertEquals("subscription?fromOnboarding=false", driver.route())
            // The exact list proves the paywall came with exactly one analytics event.
            assertEquals(listOf("automation_limit_reached"), Ivory_Java.AnalyticsHelper.LoggedEvents)
            driver.command("back")

            // Delete asks first: Cancel must leave the rule on screen, and OK must bring back the
            // empty state and leave the DAO with no rows.
            driver.command("tap Delete rule")
            driver.command("tap Cancel")
            compose.onNodeWithText("Title contains Gym").assertExists()
            driver.command("tap Delete rule")
            driver.command("tap OK")
            compose.onNodeWithText("You can create 1 rule for free").assertExists()
            assertEquals(emptyList<Any>(), runBlocking { dao.getAllFenbeTor() })
        }
    }

    @Test
    fun aSubscriberAddsPastTheFreeRule() {
        // The subscriber flag and the stored rule are both in place before the driver starts, so
        // the list opens already at one rule.
        prefs.edit().putBoolean("isSubscriber", true).commit()
        runBlocking { FenbeTorRepository(FenbeTorDbProvider(dao)).insertAutoColor(gym) }
        AppDriver(compose).use { driver ->
            driver.command("open fenbeTor")
            // A subscriber sees no free-rule count at all, and New rule opens the editor instead
            // of the paywall.
            compose.onNodeWithText("You can create", substring = true).assertDoesNotExist()
            driver.command("tap New rule")
            assertEquals("editAutoColor/CREATE?autoColorId=0", driver.route())
        }
    }
}
