/*
 * Runs the app from a fresh start through AppDriver and checks which prompts follow. The first
 * test goes through onboarding and expects the notification permission request, then the paywall
 * route marked as coming from onboarding. The second test starts past onboarding with seven
 * launches already stored before the SDK counts this one, and expects the paywall route not marked
 * as coming from onboarding. Both tests read the last back-stack route after two "dump" commands
 * let the app settle.
 */
package io.torverel.weekcal.presentation.calendar

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import devicehost.ShadowBillingClientBuilder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver

/** The prompts of the calendar's start, with the Play Store stand-in answering (its products can be shown). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClientBuilder::class])
class StartupPromptsTest {
    /**
     * The empty rule launches no activity itself; the tests reach the app only through AppDriver,
     * which takes this rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun afterOnboardingTheNotificationPermissionIsAskedForAndTheFirstRunPaywallShows() {
        AppDriver(compose).use { driver ->
            driver.command("tap Next")
            // Grants both calendar permissions so onboarding's access step can pass.
            driver.command("grant READ_CALENDAR WRITE_CALENDAR")
            // Two dumps let queued work finish before the back stack is read.
            repeat(2) { driver.command("dump") }
            assertEquals("subscription?fromOnboarding=true", driver.backStack().last())
            driver.activity { activity ->
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
                    shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            }
        }
    }

    @Test
    fun everyEighthLaunchShowsThePaywall() {
        // Marks onboarding as seen, so this launch is not a first run.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        // The maker SDK counted this launch as the first; seven came before it.
        app.getSharedPreferences("ivory_stand_in", Context.MODE_PRIVATE).edit()
            .putLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount, 7).commit()
        // CountLaunch is not public, so it is called by reflection; it runs before AppDriver
        // starts, so the app sees a count that already includes this launch.
        Ivory_Java.Instance.Metrics.javaClass.getDeclaredMethod("CountLaunch", Context::class.java)
            .apply { isAccessible = true }.invoke(Ivory_Java.Instance.Metrics, app)

        AppDriver(compose).use { driver ->
            repeat(2) { driver.command("dump") }
            assertEquals("subscription?fromOnboarding=false", driver.backStack().last())
        }
    }
}
