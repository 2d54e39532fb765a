/*
 * Drives the event form's create and update routes through AppDriver, over a content provider
 * registered for the calendar authority with one local calendar "Home". Tests check what Save
 * wrote by reading events back through the content resolver. Create routes carry a start time in
 * epoch millis, and update routes carry an event id, negated for an occurrence of a repeating
 * event. Loads and saves finish asynchronously, so the update tests poll with awaitUntil, which
 * sends a "dump" command between checks.
 */
package io.torverel.weekcal.presentation.event.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.google.android.libraries.places.widget.AutocompleteActivity
import devicehost.CalendarProviderStandIn
import io.torverel.weekcal.WeekCalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * The event form through the running app: past onboarding, calendar
 * access granted, one local calendar on the device's calendar provider (its stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class EventFormTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: WeekCalApplication = ApplicationProvider.getApplicationContext()
    /**
     * Id of "Home", expected as the CALENDAR_ID of every stored event.
     */
    private var calendarId = 0L

    @Before
    fun setUp() {
        // Both the app and storedEvents reach this provider through the same authority.
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        calendarId = CalendarProviderStandIn.addLocalCalendar(app.contentResolver, "Home", 0xFF3366CC.toInt())
    }

    /** Lets the app work until [done] (loading an event reads the auto-colour rules from Room first). */
    private fun AppDriver.awaitUntil(done: () -> Boolean) {
        // Makes up to 40 checks with a dump after each failure, then one final check. check throws
        // IllegalStateException("timed out") if that final check also fails.
        repeat(40) { if (done()) return; command("dump") }
        check(done()) { "timed out" }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Uses the system default zone, so expected and stored millis are both computed in the zone
     * the form works in.
     */
    private fun millis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * A fixed time of day, so the form's time labels and the all-day UTC midnights can be checked
     * exactly.
     */
    private val tenOClock = LocalDateTime.of(2026, 12, 16, 10, 0)

    /** The provider's events as (title, start, end, description, calendar). */
    private fun storedEvents(): List<List<Any?>> =
        app.contentResolver.query(Events.CONTENT_URI,
            arrayOf(Events.TITLE, Events.DTSTART, Events.DTEND, Events.DESCRIPTION, Events.CALENDAR_ID), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) listOf<Any?>(c.getString(0), c.getLong(1), c.getLong(2), c.getString(3), c.getLong(4)) else null }.toList() }

    @Test
    fun createAtATappedTime_savesTheEventInTheChosenCalendarAndLeavesTheForm() {
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE/${millis(tenOClock)}")
            compose.onNodeWithText("10:00 AM").assertExists()
            driver.command("type Title Dentist")
            // The "2 hours" choice sets the end two hours after the start, as the stored row
            // shows.
            driver.command("tap 2 hours")
            driver.command("type Notes Bring the card")
            driver.command("tap Save")

            assertEquals(listOf(listOf("Dentist", millis(tenOClock), millis(tenOClock.plusHours(2)), "Bring the card", calendarId)),
                storedEvents())
            // The Save action is gone, which means the form was left.
            compose.onNodeWithContentDescription("Save").assertDoesNotExist()
        }
    }

    @Test
    fun editAnEvent_loadsItInUpdateModeAndSavesTheChangedTitle() {
        val id = CalendarProviderStandIn.addEvent(app.contentResolver, calendarId, "Standup", millis(tenOClock), millis(tenOClock.plusMinutes(15)))
        AppDriver(compose).use { driver ->
            driver.command("open editEvent/UPDATE/$id")
            // Loading is asynchronous, so this waits for the title before checking the end time.
            driver.awaitUntil { shows("Standup") }
            compose.onNodeWithText("10:15 AM").assertExists()
            driver.command("type Title Team standup")
            driver.command("tap Save")
            // Waits for the update to reach the provider before comparing the whole row.
            driver.awaitUntil { storedEvents().first()[0] == "Team standup" }

            // The description comes back as an empty string, not null, once the form has saved the
            // event.
            assertEquals(listOf(listOf("Team standup", millis(tenOClock), millis(tenOClock.plusMinutes(15)), "", calendarId)),
                storedEvents())
        }
    }

    @Test
    fun location_opensTheMapsAppAndThePlaceSearchReturnsTheTypedPlace() {
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE/${millis(tenOClock)}")
            driver.command("type Location Main Street 5")
            driver.command("tap Open in Maps")
            driver.activity { activity ->
                val maps = driver.startedIntents.last()
                assertEquals(Intent.ACTION_VIEW, maps.action)
                // The typed location becomes a geo query with spaces encoded as %20.
                assertEquals(Uri.parse("geo:0,0?q=Main%20Street%205"), maps.data)
                assertEquals("com.google.android.apps.maps", maps.`package`)
            }

            driver.command("tap Location")
            driver.activity { activity ->
                val search = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(AutocompleteActivity::class.java.name, search.component?.className)
                // Builds the search activity from that same intent, enters a place, and hands its
                // result back to the form's activity.
                val place = Robolectric.buildActivity(AutocompleteActivity::class.java, search).setup().get()
                val root = place.window.decorView
                findView<EditText>(root).setText("Café Central")
                findView<Button>(root).performClick()
                shadowOf(activity).receiveResult(search, shadowOf(place).resultCode, shadowOf(place).resultIntent)
            }
            // The dump lets the form recompose with the returned place.
            driver.command("dump")
            compose.onNodeWithText("Café Central").assertExists()
        }
    }

    @Test
    fun allDayForThreeDays_isStoredUpToTheUtcMidnightAfterItsLastDayAndKeepsItsDaysWhenEdited() {
        // Epoch millis of UTC midnight at the start of the given day in that month.
        val utcMidnight = { day: Int -> LocalDate.of(2026, 12, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE/${millis(tenOClock)}")
            driver.command("type Title Retreat")
            // onNode(isToggleable()) fails if more than one node matches, so the all-day switch
            // must be the form's only toggleable node.
            compose.onNode(isToggleable()).performClick()
            driver.command("tap 3 days")
            driver.command("tap Save")
            // Days 16, 17 and 18 are stored from UTC midnight of day 16 up to UTC midnight of day
            // 19.
            assertEquals(listOf("Retreat", utcMidnight(16), utcMidnight(19)), storedEvents().single().take(3))

            // Only one row exists, so the first row's id is the event's id.
            val id = app.contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
            driver.command("open editEvent/UPDATE/$id")
            driver.awaitUntil { shows("Retreat") }
            driver.command("type Title Team retreat")
            driver.command("tap Save")
            driver.awaitUntil { storedEvents().first()[0] == "Team retreat" }
            // Saving the changed title keeps the same UTC midnights.
            assertEquals(listOf("Team retreat", utcMidnight(16), utcMidnight(19)), storedEvents().single().take(3))
        }
    }

    @Test
    fun saveStaysOffWhileTheTitleIsBlank() {
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE")
            // A title of spaces only counts as blank.
            driver.command("type Title    ")
            driver.command("tap Save")
            // The tap had no effect: Save stays disabled and nothing is stored.
            compose.onNodeWithContentDescription("Save").assertIsNotEnabled()
            assertEquals(emptyList<Any>(), storedEvents())
        }
    }

    @Test
    fun allDay_offersDayLengthsAndATimedEventMinutesToHours() {
        AppDriver(compose).use { driver ->
            driver.command("open createEvent/CREATE/${millis(tenOClock)}")
            // A timed event offers minute lengths and no day lengths. Turning on all-day reverses
            // this.
            compose.onNodeWithText("5 min").assertExists()
            compose.onNodeWithText("1 day").assertDoesNotExist()
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithText("1 day").assertExists()
            compose.onNodeWithText("5 min").assertDoesNotExist()
        }
    }

    @Test
    fun anOccurrenceOfARepeatingEvent_opensItsMasterEvent() {
        val id = CalendarProviderStandIn.addEvent(app.contentResolver, calendarId, "Yoga", millis(tenOClock), millis(tenOClock.plusHours(1)))
        AppDriver(compose).use { driver ->
            // Expanded occurrences carry their master's id negated.
            driver.command("open editEvent/UPDATE/-$id")
            // The form loads the master event, shown by its title.
            driver.awaitUntil { shows("Yoga") }
        }
    }

    @Test
    fun aMissingEvent_toastsThatTheUpdateFailedAndSavesNothing() {
        AppDriver(compose).use { driver ->
            driver.command("open editEvent/UPDATE/999")
            driver.awaitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("The event could not be saved", ShadowToast.getTextOfLatestToast())
            // The failed load must not write any row.
            assertNull(storedEvents().firstOrNull())
        }
    }

    /**
     * Walks the views breadth-first, one level at a time, and stops when a level has no children.
     * It returns the first view of type T and throws NoSuchElementException if there is none.
     */
    private inline fun <reified T> findView(root: android.view.View): T =
        generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<T>().first()
}
