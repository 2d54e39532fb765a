package io.torverel.weekcal.presentation.calendar

import android.Manifest
import android.app.Application
import android.content.Context
import android.provider.CalendarContract
import android.provider.Settings
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import devicehost.CalendarProviderStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The calendar screen through MainActivity and the nav graph, over the calendar provider stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val today = LocalDate.now()
    private val header = DateTimeFormatter.ofPattern("EEE, d")
    private val title = DateTimeFormatter.ofPattern("'Week 'ww, MMM yyyy")

    private lateinit var provider: CalendarProviderStandIn

    @Before
    fun device() {
        provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        val resolver = app.contentResolver
        CalendarProviderStandIn.addLocalCalendar(resolver, "Work", 0xFF1565C0.toInt())
        CalendarProviderStandIn.addAllDayEvent(resolver, "Work", "Offsite", utcDay(today), utcDay(today.plusDays(1)))
        // Around the current hour, which the week opens on, so the events are in view.
        val hour = minOf(LocalTime.now().hour, 20)
        CalendarProviderStandIn.addEvent(resolver, "Work", "Planning", millis(today.atTime(hour, 0)), millis(today.atTime(hour + 2, 0)))
        CalendarProviderStandIn.addEvent(resolver, "Work", "Review", millis(today.atTime(hour + 1, 0)), millis(today.atTime(hour + 3, 0)))
    }

    @After
    fun shutDown() = provider.shutdown()

    @Test
    fun theWeekShowsItsEventsInPlaceSwipesToTheNextWeekAndTodayComesBackAndAnEventOpensTheSheet() {
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { shown("Review") != null }
            val day = shown(today.format(header))!!
            val planning = shown("Planning")!!
            val review = shown("Review")!!
            val offsite = shown("Offsite")!!
            // Both timed events and the all-day one sit in today's column, the two overlapping ones
            // side by side, Review an hour below Planning; the all-day band is above the hours.
            for (event in listOf(planning, review, offsite)) {
                assertTrue(event.center.x in day.left..day.right)
            }
            assertTrue(planning.right <= review.left + 1)
            assertTrue(review.top > planning.top)
            assertTrue(offsite.bottom < planning.top)
            assertTrue(shown(title(today)) != null)

            driver.command("swipe left")
            assertTrue(shown(title(today.plusWeeks(1))) != null)
            assertTrue(shown(today.plusWeeks(1).format(header)) != null)
            assertEquals(null, shown("Review"))

            driver.command("tap Today")
            assertTrue(shown(title(today)) != null)
            assertTrue(shown(today.format(header)) != null)

            // C3: tapping an event opens the details sheet (its content comes with the details).
            driver.command("tap Review")
            compose.onNodeWithContentDescription("Drag handle").assertExists()
        }
    }

    @Test
    fun longPressOnASlotAndAddOpenTheCreateEventRoute() {
        AppDriver(compose).use { driver ->
            compose.waitUntil(10_000) { shown("Review") != null }
            // Another day of this week, whose slots no event covers.
            val slotDay = (-6..6).filter { it != 0 }.map { today.plusDays(it.toLong()) }.first { shown(it.format(header)) != null }
            val day = shown(slotDay.format(header))!!
            // The highest hour label wholly below the all-day band; its row is that hour. ("00" is
            // also every row's minutes.)
            val hourLabel = (1..23).map { "%02d".format(it) }.mapNotNull { hour -> shown(hour)?.let { hour to it } }
                .filter { (_, bounds) -> bounds.top > shown("Offsite")!!.bottom + 20 }.minBy { (_, bounds) -> bounds.top }
            driver.command("longpress @%d,%d".format(day.center.x.toInt(), hourLabel.second.top.toInt() + 10))
            val hour = slotDay.atTime(hourLabel.first.toInt(), 0)
            assertEquals("createEvent/CREATE/${millis(hour)}", driver.backStack().last())

            driver.command("back")
            driver.command("tap Add")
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
            assertEquals("calendarPicker/VIEW?calendarId=0", driver.backStack().last())
        }
    }

    /** The bounds of the node showing [text] on the screen (not clipped away on a neighbouring page), if any. */
    private fun shown(text: String): Rect? {
        val width = compose.onRoot().fetchSemanticsNode().size.width
        return compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.boundsInRoot }.firstOrNull { !it.isEmpty && it.center.x in 0f..width.toFloat() }
    }

    private fun title(day: LocalDate) = day.format(title)

    private fun millis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun utcDay(day: LocalDate) = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
}
