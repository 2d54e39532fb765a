package io.torverel.weekcal.presentation.event.edit

import android.Manifest
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import devicehost.CalendarProviderStandIn
import io.torverel.weekcal.WeekCalApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * The event form's reminders and repeat editor through the running app, saved into the
 * calendar provider stand-in: past onboarding, calendar access granted, one local calendar.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersAndRepeatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: WeekCalApplication = ApplicationProvider.getApplicationContext()
    private lateinit var provider: CalendarProviderStandIn
    private val zone = ZoneId.systemDefault()
    // A Monday after next week's, at the current hour, which the week pages open on (so in view
    // for the two hours the event takes, which end by 23:00 on that day).
    private val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).plusWeeks(1)
    private val start = monday.atTime(minOf(java.time.LocalTime.now().hour, 21), 0).atZone(zone).toInstant().toEpochMilli()

    @Before
    fun setUp() {
        provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        CalendarProviderStandIn.addLocalCalendar(app.contentResolver, "Home", 0xFF3366CC.toInt())
    }

    @After
    fun shutDown() = provider.shutdown()

    private fun rows(uri: android.net.Uri, vararg columns: String): List<List<String?>> =
        app.contentResolver.query(uri, arrayOf(*columns), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) columns.indices.map(c::getString) else null }.toList() }

    private fun AppDriver.awaitUntil(done: () -> Boolean) {
        repeat(40) { if (done()) return; command("dump") }
        check(done()) { "timed out" }
    }

    /** Where each shown "Gym" is: the day whose header column holds it, on the page in view. */
    private fun shownDays(): List<LocalDate> {
        val width = compose.onRoot().fetchSemanticsNode().size.width
        fun onScreen(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()
            .map { it.boundsInRoot }.filter { !it.isEmpty && it.center.x in 0f..width.toFloat() }
        val days = (0L..27L).map { monday.minusDays(7).plusDays(it) }
            .mapNotNull { day -> onScreen(day.format(DateTimeFormatter.ofPattern("EEE, d"))).firstOrNull()?.let { day to it } }
        return onScreen("Gym").map { chip -> days.first { (_, header) -> chip.center.x in header.left..header.right }.first }.sorted()
    }

    @Test
    fun weeklyOnMondayAndWednesdayUntilADate_savesItsRuleRepeatsUntilThenAndReopensWithTheSameSummary() {
        val lastDay = monday.plusDays(9) // the Wednesday of the week after
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE/$start")
            driver.command("type Title Gym")
            driver.command("tap 2 hours")
            driver.command("tap Repeat")
            driver.command("tap Weekly")
            driver.command("tap Wednesday")
            driver.command("tap Monday")
            driver.command("tap OK")
            driver.command("tap Stops")
            driver.command("tap End date")
            repeat((lastDay.year * 12 + lastDay.monthValue) - (LocalDate.now().year * 12 + LocalDate.now().monthValue)) {
                driver.command("tap Change to next month")
            }
            driver.command("tap " + lastDay.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy")))
            driver.command("tap Close sheet")
            driver.command("tap Save")

            // The rule ends after the last day's last second (UTC), each instance two hours long.
            val until = lastDay.atTime(23, 59, 59).atZone(zone).withZoneSameInstant(java.time.ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"))
            assertEquals(listOf(listOf("Gym", "FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=$until", "P7200S")),
                rows(Events.CONTENT_URI, Events.TITLE, Events.RRULE, Events.DURATION))

            // The week pages: Monday and Wednesday of that week and the next, then nothing.
            // Swiped on from this week, the first page with it is that Monday's week.
            repeat(4) { if (shownDays().isEmpty()) driver.command("swipe left") }
            assertEquals(listOf(monday, monday.plusDays(2)), shownDays())
            driver.command("swipe left")
            driver.awaitUntil { shownDays().isNotEmpty() }
            assertEquals(listOf(monday.plusDays(7), lastDay), shownDays())
            driver.command("swipe left")
            driver.command("dump")
            assertEquals(emptyList<LocalDate>(), shownDays())

            // Reopened, the form reads the rule back: the same summary and end.
            val id = rows(Events.CONTENT_URI, Events._ID).single()[0]
            driver.command("open editEvent/UPDATE/$id")
            driver.awaitUntil { compose.onAllNodesWithText("Gym").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(lastDay.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))).assertExists() // End repeat
            driver.command("tap Repeat")
            compose.onNodeWithText("Every week on Mon, Wed").assertExists()
        }
    }

    @Test
    fun aFifteenMinuteAndADayReminderAreSavedAndRemovingOneSavesTheOther() {
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE/$start")
            driver.command("type Title Dentist")
            driver.command("tap None")
            driver.command("tap Custom alert")
            driver.command("type Minutes 15")
            driver.command("tap Add")
            driver.command("tap None")
            driver.command("tap 1 day before")
            driver.command("tap Save")
            val id = rows(Events.CONTENT_URI, Events._ID).single()[0]
            assertEquals(listOf(listOf(id, "15"), listOf(id, "1440")),
                rows(Reminders.CONTENT_URI, Reminders.EVENT_ID, Reminders.MINUTES).sortedBy { it[1]!!.toInt() })

            // Reopened: the preset keeps its label, the other minutes read "Custom"; picking "No
            // alert" on the first removes it.
            driver.command("open editEvent/UPDATE/$id")
            driver.awaitUntil { compose.onAllNodesWithText("1 day before").fetchSemanticsNodes().isNotEmpty() }
            driver.command("tap Custom")
            driver.command("tap No alert")
            driver.command("tap Save")
            driver.awaitUntil { rows(Reminders.CONTENT_URI, Reminders.MINUTES).size == 1 }
            assertEquals(listOf(listOf(id, "1440")), rows(Reminders.CONTENT_URI, Reminders.EVENT_ID, Reminders.MINUTES))
        }
    }
}
