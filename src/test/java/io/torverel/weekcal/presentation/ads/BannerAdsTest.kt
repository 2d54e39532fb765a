/*
 * Opens the calendar with onboarding already seen. It fetches the AdsViewModel keyed to the
 * calendar's back-stack entry and walks the window's whole view tree. A non-subscriber must see
 * the SDK's placeholder "Ad" banner on screen. With "isSubscriber" set, no such banner appears and
 * the week repository reports no interstitial ready.
 */
package io.torverel.weekcal.presentation.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import io.torverel.weekcal.WeekCalApplication
import io.torverel.weekcal.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** The banner at the bottom of the calendar (BannerAdView over AdsViewModel, as the app's component builds it). */
@RunWith(RobolectricTestRunner::class)
class BannerAdsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()

    /** The calendar (onboarding seen), its ads view model and the views it shows. */
    private fun bannerSlot(block: (AdsViewModel, List<View>) -> Unit) {
        // commit() writes the flag synchronously, before AppDriver launches the app that reads it.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        AppDriver(compose).use { driver ->
            driver.command("dump")
            driver.activity { activity: MainActivity ->
                val calendar = driver.navController().currentBackStackEntry!!
                block(ViewModelProvider(calendar)[AdsViewModel::class.java], views(activity.window.decorView))
            }
        }
    }

    @Test
    fun aNonSubscriberSeesTheSdksPlaceholderBanner() = bannerSlot { ads, views ->
        val state = ads.adsStateFlow.value
        assertTrue(state.isRequired)
        assertEquals("Ad", (state.bannerView as TextView).text)
        // This is an identity check: the state's own view must be in the tree and actually shown,
        // not merely created.
        assertTrue(views.any { it === state.bannerView && it.isShown })
    }

    @Test
    fun aSubscriberSeesNoBannerAndGetsNoInterstitial() {
        // The flag is set before bannerSlot launches the app, so the first ads state already sees
        // a subscriber.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("isSubscriber", true).commit()

        bannerSlot { ads, views ->
            assertFalse(ads.adsStateFlow.value.isRequired)
            assertTrue(views.none { it is TextView && it.text == "Ad" })
            // The interstitial events (back from the picker or settings) ask the engine first.
            assertFalse(AppComponent.provideWeekRepository(app.component).isReady())
        }
    }

    /**
     * Collects views depth-first, root first: a ViewGroup adds its children's subtrees in child
     * order, and a plain View gives just itself.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
