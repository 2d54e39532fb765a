/*
 * Launches MainActivity through AppDriver on a fresh install and follows the start of the app. It
 * covers onboarding on first run, the calendar permission request, the settings dialog after a
 * refusal, and a relaunch once onboarding is done. The "hasSeenOnboarding" flag in the
 * "prefsSource" preferences decides whether a launch shows onboarding or the calendar.
 */
package io.torverel.weekcal

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.PlatformHelper
import io.torverel.weekcal.presentation.MainActivity
import io.torverel.weekcal.presentation.onboarding.OnboardingViewModel
import io.torverel.weekcal.presentation.splash.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are read directly so each test can check what onboarding wrote.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("prefsSource", Context.MODE_PRIVATE)

    @Test
    fun firstRunShowsOnboardingAndHandsTheLaunchIntentToTheSdk() {
        AppDriver(compose).use { driver ->
            compose.onNodeWithText("Next").assertExists()
            driver.activity { activity ->
                assertFalse(ViewModelProvider(activity)[SplashViewModel::class.java].splashVisibility.value)
                // The SDK's last intent must equal the intent the activity was launched with.
                assertEquals(activity.intent, PlatformHelper.Instance.LastIntent)
            }
        }
    }

    @Test
    fun grantingCalendarAccessStoresTheFlagAndTheNextLaunchStartsOnTheCalendar() {
        AppDriver(compose).use { driver ->
            driver.command("tap Next")
            // Granting both calendar permissions completes onboarding, which stores the flag and
            // leaves the onboarding screen.
            driver.command("grant READ_CALENDAR WRITE_CALENDAR")
            assertTrue(prefs.getBoolean("hasSeenOnboarding", false))
            compose.onNodeWithText("Next").assertDoesNotExist()

            // On relaunch, the stored flag skips onboarding.
            driver.command("relaunch")
            compose.onNodeWithText("Next").assertDoesNotExist()
        }
    }

    @Test
    fun refusedAccessShowsTheSettingsDialogAndBackKeepsOnboarding() {
        AppDriver(compose).use { driver ->
            driver.command("tap Next")
            // A grant of no permissions is a refusal, and it brings up the dialog pointing to the
            // system settings.
            driver.command("grant")
            compose.onNodeWithText("Open settings").assertExists()
            // Back closes the dialog without completing onboarding, so the flag stays unset.
            driver.command("back")
            compose.onNodeWithText("Next").assertExists()
            assertFalse(prefs.getBoolean("hasSeenOnboarding", false))
        }
    }

    @Test
    fun viewModelsComeFromTheAppsOwnComponent() {
        AppDriver(compose).use { driver ->
            driver.activity { activity: MainActivity ->
                // Neither has a no-argument constructor: only ViewModelComponent can build them.
                ViewModelProvider(activity)[SplashViewModel::class.java]
                ViewModelProvider(activity)[OnboardingViewModel::class.java]
            }
        }
    }
}
