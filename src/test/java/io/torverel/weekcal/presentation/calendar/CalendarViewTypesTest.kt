/*
 * Covers the month and day views through AppDriver on the todaysWorkEvents device. It switches
 * view type through the popup and checks a tapped month day opening the create route. A
 * double-tapped day opens its day view for subscribers and the paywall otherwise, and the Day type
 * is gated behind Premium. Go to date and Today are checked too. The chosen type lives in
 * "selectedCalendarType" and the subscription in "isSubscriber", both in the "prefsSource"
 * preferences; tests preset them before launch and read them afterwards.
 */
package io.torverel.weekcal.presentation.calendar

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import devicehost.CalendarProviderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import app.calendar3.millis
import start.AppDriver
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The month and day pages, the view-type popup and the premium gates, through MainActivity. Text is
 * measured as on a device (native graphics, as the start command runs): the legacy mode's 36 px
 * lines leave a month cell under the banner no room for a second event chip.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarViewTypesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * These are the preferences the app reads, so tests can preset or check the type and
     * subscription flags.
     */
    private val prefs = app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE)
    private val today = LocalDate.now()
    // A day of this month that no neighbouring month's days repeat on its page.
    private val fifteenth = today.withDayOfMonth(15)
    private lateinit var provider: CalendarProviderStandIn

    @Before
    fun device() {
        provider = todaysWorkEvents(app)
    }

    @After
    fun shutDown() = provider.shutdown()

    @Test
    fun theMonthShowsTheEventChipsATappedDayCreatesAtTheNextHourAndTheDayPageShowsOneDay() {
        // A subscriber, so the Day type is open to choose.
        prefs.edit().putBoolean("isSubscriber", true).commit()
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { compose.shown("Review") != null }
            driver.command("tap View type")
            driver.command("tap Month")
            // The month title has no day, just month and year.
            compose.waitUntil(10_000) { compose.shown(today.format(DateTimeFormatter.ofPattern("MMM yyyy"))) != null }
            assertTrue(compose.shown("Planning") != null && compose.shown("Offsite") != null)

            // Taps the 15th's number in the month grid, using the first on-screen node showing
            // that text.
            onScreen(fifteenth.dayOfMonth.toString()).performTouchInput { click() }
            // A tap counts once no second tap can follow.
            driver.command("dump")
            // The new event starts at the next whole hour of the tapped day, capped at 23. At
            // 14:40, for example, the route carries the 15th at 15:00.
            val start = fifteenth.atTime(minOf(LocalTime.now().hour + 1, 23), 0)
            assertEquals("createEvent/CREATE/${millis(start)}", driver.backStack().last())
            driver.command("back")

            driver.command("tap View type")
            driver.command("tap Day")
            // Waits for the day page's header (full weekday and day), then checks the full date
            // title.
            compose.waitUntil(10_000) { compose.shown(today.format(DateTimeFormatter.ofPattern("EEEE, d"))) != null }
            assertTrue(compose.shown(today.format(DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy"))) != null)
            assertTrue(compose.shown("Planning") != null && compose.shown("Offsite") != null)
            // The next day's header is not on screen, so the page shows a single day.
            assertEquals(null, compose.shown(today.plusDays(1).format(DateTimeFormatter.ofPattern("EEEE, d"))))

            // A chip of the month opens the details sheet.
            driver.command("tap View type")
            driver.command("tap Month")
            compose.waitUntil(10_000) { compose.shown(today.format(DateTimeFormatter.ofPattern("MMM yyyy"))) != null }
            // In the month, the event chip is tapped by its title.
            driver.command("tap Planning")
            compose.onNodeWithContentDescription("Drag handle").assertExists()
        }
    }

    @Test
    fun aDoubleTappedDayOpensThePaywallUnlessTheUserSubscribesThenItsDayView() {
        // Starts in the month view with no subscription.
        prefs.edit().putString("selectedCalendarType", "MONTHLY").commit()
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { compose.shown("Planning") != null }
            onScreen(fifteenth.dayOfMonth.toString()).performTouchInput { doubleClick() }
            driver.command("dump")
            // Without a subscription, a double tap goes to the paywall instead of the day view.
            assertEquals("subscription?fromOnboarding=false", driver.backStack().last())
            driver.command("back")

            prefs.edit().putBoolean("isSubscriber", true).commit()
            onScreen(fifteenth.dayOfMonth.toString()).performTouchInput { doubleClick() }
            // The day view loads, then goes to the date (300 ms later).
            repeat(2) { driver.command("dump") }
            assertTrue(compose.shown(fifteenth.format(DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy"))) != null)
            // Opening the day view also stores DAILY as the chosen type.
            assertEquals("DAILY", prefs.getString("selectedCalendarType", null))
        }
    }

    @Test
    fun theLockedDayTypeOpensThePaywallGoToDateOpensTheDialogAndTodayComesBack() {
        val week = DateTimeFormatter.ofPattern("'Week 'ww, MMM yyyy")
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { compose.shown("Review") != null }
            driver.command("tap View type")
            // Exactly one popup entry carries the Premium description; tapping Day next shows the
            // gate.
            assertTrue(compose.onAllNodesWithContentDescription("Premium").fetchSemanticsNodes().size == 1)
            driver.command("tap Day")
            assertEquals("subscription?fromOnboarding=false", driver.backStack().last())
            driver.command("back")
            // Leaving the paywall stores no type, so the week view remains.
            assertEquals(null, prefs.getString("selectedCalendarType", null))
            assertTrue(compose.shown(today.format(week)) != null)

            driver.command("tap View type")
            driver.command("tap Go to date")
            // The date dialog is open, as its OK button shows.
            assertTrue(compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty())
            driver.command("tap Cancel")

            driver.command("swipe left")
            assertTrue(compose.shown(today.plusWeeks(1).format(week)) != null)
            driver.command("tap View type")
            // The popup's Today (the bar's is the other).
            compose.onAllNodesWithText("Today", useUnmergedTree = true).onLast().performClick()
            driver.command("dump")
            // The popup's Today brings the week title back to this week.
            assertTrue(compose.shown(today.format(week)) != null)
        }
    }

    @Test
    fun aNonSubscriberLeftInThePremiumDayViewGetsThePaywallOnSwipingAndTodayBack() {
        // Starts a non-subscriber in the day view, which they could not pick from the popup.
        prefs.edit().putString("selectedCalendarType", "DAILY").commit()
        val title = DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy")
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { compose.shown(today.format(title)) != null }
            driver.command("swipe left")
            repeat(3) { driver.command("dump") }
            assertEquals("subscription?fromOnboarding=false", driver.backStack().last())
            driver.command("back")
            driver.command("dump")
            // Back from the paywall leaves the day view on today, not on the swiped-to day.
            assertTrue(compose.shown(today.format(title)) != null)
        }
    }

    /** The first node showing [text] on the screen. */
    private fun onScreen(text: String): SemanticsNodeInteraction {
        // Applies the same on-screen rule as shown: bounds that are not empty and a centre within
        // the root's width. It returns the interaction so touch input can be performed on it.
        val width = compose.onRoot().fetchSemanticsNode().size.width.toFloat()
        return compose.onAllNodesWithText(text, useUnmergedTree = true)
            .filter(SemanticsMatcher("on screen") { !it.boundsInRoot.isEmpty && it.boundsInRoot.center.x in 0f..width })[0]
    }
}
