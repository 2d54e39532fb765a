/*
 * Exercises the week view through AppDriver on a device prepared by todaysWorkEvents. It checks
 * where today's events sit, swiping to the next week and back with Today, and opening an event's
 * sheet. It also checks long-press and Add opening the create route, and the bar buttons' routes.
 * Screen checks use shown, which counts a node only if its centre lies within the root's width, so
 * neighbouring pages are ignored. Each test gets a fresh provider that is shut down afterwards.
 */
package io.torverel.weekcal.presentation.calendar

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import devicehost.CalendarProviderStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.calendar3.millis
import start.AppDriver
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The calendar screen through MainActivity and the nav graph, over the calendar provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val today = LocalDate.now()
    /**
     * The pattern of a day column's header: short weekday name and day of month.
     */
    private val header = DateTimeFormatter.ofPattern("EEE, d")
    /**
     * The toolbar title pattern; ww is the week of the week-based year in the default locale.
     */
    private val title = DateTimeFormatter.ofPattern("'Week 'ww, MMM yyyy")

    private lateinit var provider: CalendarProviderStandIn

    @Before
    fun device() {
        provider = todaysWorkEvents(app)
    }

    @After
    fun shutDown() = provider.shutdown()

    @Test
    fun theWeekShowsItsEventsInPlaceSwipesToTheNextWeekAndTodayComesBackAndAnEventOpensTheSheet() {
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { compose.shown("Review") != null }
            val day = compose.shown(today.format(header))!!
            val planning = compose.shown("Planning")!!
            val review = compose.shown("Review")!!
            val offsite = compose.shown("Offsite")!!
            // Both timed events and the all-day one sit in today's column, the two overlapping ones
            // side by side, Review an hour below Planning; the all-day band is above the hours.
            for (event in listOf(planning, review, offsite)) {
                // Each event's horizontal centre must fall within today's column.
                assertTrue(event.center.x in day.left..day.right)
            }
            // Planning must end where Review begins or to its left, with one pixel of slack for
            // rounding.
            assertTrue(planning.right <= review.left + 1)
            // Review starts an hour after Planning, so its top must be lower.
            assertTrue(review.top > planning.top)
            // The all-day band sits wholly above the first timed event.
            assertTrue(offsite.bottom < planning.top)
            assertTrue(compose.shown(title(today)) != null)

            driver.command("swipe left")
            assertTrue(compose.shown(title(today.plusWeeks(1))) != null)
            assertTrue(compose.shown(today.plusWeeks(1).format(header)) != null)
            // Every event is today, so none is on next week's page.
            assertEquals(null, compose.shown("Review"))

            driver.command("tap Today")
            assertTrue(compose.shown(title(today)) != null)
            assertTrue(compose.shown(today.format(header)) != null)

            // Tapping an event opens the details sheet (its content comes with the details).
            driver.command("tap Review")
            compose.onNodeWithContentDescription("Drag handle").assertExists()
        }
    }

    @Test
    fun longPressOnASlotAndAddOpenTheCreateEventRoute() {
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { compose.shown("Review") != null }
            // Another day of this week, whose slots no event covers.
            val slotDay = (-6..6).filter { it != 0 }.map { today.plusDays(it.toLong()) }.first { compose.shown(it.format(header)) != null }
            val day = compose.shown(slotDay.format(header))!!
            // The highest hour label wholly below the all-day band; its row is that hour. ("00" is
            // also every row's minutes.)
            val hourLabel = (1..23).map { "%02d".format(it) }.mapNotNull { hour -> compose.shown(hour)?.let { hour to it } }
                .filter { (_, bounds) -> bounds.top > compose.shown("Offsite")!!.bottom + 20 }.minBy { (_, bounds) -> bounds.top }
            // Pressing 10 px below the label's top lands inside that hour's row, in the free day's
            // column.
            driver.command("longpress @%d,%d".format(day.center.x.toInt(), hourLabel.second.top.toInt() + 10))
            // The route should carry the slot's start in millis: the chosen day at the label's
            // hour, minute zero.
            val hour = slotDay.atTime(hourLabel.first.toInt(), 0)
            assertEquals("createEvent/CREATE/${millis(hour)}", driver.backStack().last())

            driver.command("back")
            driver.command("tap Add")
            // Add opens the same route with no start time.
            assertEquals("createEvent/CREATE", driver.backStack().last())
        }
    }

    @Test
    fun theBarsOpenTheSubscriptionSettingsAndCalendarsRoutes() {
        AppDriver(compose).use { driver ->
            driver.command("tap Subscribe")
            assertEquals("subscription?fromOnboarding=false", driver.backStack().last())
            driver.command("back")
            driver.command("tap Settings")
            assertEquals("settings", driver.backStack().last())
            driver.command("back")
            driver.command("tap Calendars")
            // Calendars opens the picker in VIEW mode with calendarId 0.
            assertEquals("calendarPicker/VIEW?calendarId=0", driver.backStack().last())
        }
    }

    /**
     * Formats a day with the title pattern; the function shares the field's name but calls the
     * field.
     */
    private fun title(day: LocalDate) = day.format(title)
}
