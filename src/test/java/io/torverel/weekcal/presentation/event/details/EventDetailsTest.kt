/*
 * Starts the app on the week page with a content provider registered for the calendar authority,
 * calendar permissions granted and onboarding marked as seen. It then opens an event's details
 * sheet by tapping the event's title at its on-screen position. Every test inserts its events
 * before startApp, which waits until one of them is shown. The sheet's actions are checked by the
 * route AppDriver reports, by the non-deleted titles left in the provider and by names in the SDK
 * analytics helper's logged events.
 */
package io.torverel.weekcal.presentation.event.details

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.Settings
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import devicehost.CalendarProviderStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * The details sheet of an event tapped on the week page, its Edit, Delete and Add to template,
 * from the app's start (onboarding passed, calendar access granted, a local calendar "Work").
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var provider: CalendarProviderStandIn
    private lateinit var driver: AppDriver
    /**
     * Id of the local calendar "Work", written as CALENDAR_ID of every inserted event.
     */
    private var workId = 0L

    // Around the current hour, which the week opens on, so the event is in view.
    private val start = LocalDate.now().atTime(minOf(LocalTime.now().hour, 20), 0)
        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Before
    fun device() {
        // The provider instance is kept so shutDown can stop it after each test.
        provider = Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        // With onboarding marked as seen, the app opens on the week page.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("hasSeenOnboarding", true).commit()
        workId = CalendarProviderStandIn.addLocalCalendar(app.contentResolver, "Work", 0xFF1565C0.toInt())
    }

    @After
    fun shutDown() {
        // driver is only set by startApp, so the check keeps tearDown from throwing when a test
        // ends before the app starts.
        if (::driver.isInitialized) driver.close()
        provider.shutdown()
    }

    /**
     * The default block sets the end one hour after start. A caller's block replaces it, so
     * callers must set DTEND or DURATION themselves.
     */
    private fun addEvent(title: String, extra: ContentValues.() -> Unit = { put(Events.DTEND, start + 3_600_000) }): Long {
        val values = ContentValues().apply {
            put(Events.CALENDAR_ID, workId)
            put(Events.TITLE, title)
            put(Events.DTSTART, start)
            put(Events.EVENT_TIMEZONE, ZoneId.systemDefault().id)
            extra()
        }
        // The new row's id is the last path segment of the returned Uri. The !! throws if the
        // insert returned null.
        return app.contentResolver.insert(Events.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    private fun startApp() {
        driver = AppDriver(compose)
        // Waits up to 10 s for either title the tests insert.
        compose.waitUntil(10_000) { onScreen("Planning") || onScreen("Standup") }
    }

    private fun onScreen(text: String) = shownAt(text) != null

    /** The centre of the node showing [text] on the shown page (not on a neighbouring one), if any. */
    private fun shownAt(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()
        .map { it.boundsInRoot }
        .firstOrNull { !it.isEmpty && it.center.x in 0f..compose.onRoot().fetchSemanticsNode().size.width.toFloat() }?.center

    private fun tapShown(text: String) {
        val at = shownAt(text)!!
        // Taps in root coordinates; the dump then lets the details sheet appear.
        compose.onRoot().performTouchInput { click(at) }
        driver.command("dump")
    }

    /**
     * DELETED=0 leaves out rows marked as deleted but still present in the table.
     */
    private fun titlesInProvider(): List<String> =
        app.contentResolver.query(Events.CONTENT_URI, arrayOf(Events.TITLE), "${Events.DELETED}=0", null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun tappingAnEventShowsItsDetails_editOpensTheFilledForm() {
        val id = addEvent("Planning") {
            put(Events.DTEND, start + 3_600_000)
            put(Events.DESCRIPTION, "Bring the roadmap")
            put(Events.CUSTOM_APP_URI, "https://example.com/plan")
        }
        startApp()
        tapShown("Planning")

        for (text in listOf("Work", "Bring the roadmap", "https://example.com/plan", "Edit", "Delete", "Add to templates")) {
            compose.onNodeWithText(text).assertExists()
        }
        compose.onNodeWithText("from ", substring = true).assertExists()
        assertTrue("event_details" in Ivory_Java.AnalyticsHelper.LoggedEvents)

        driver.command("tap Edit")
        // Edit opens the form in UPDATE mode with the event's own id.
        assertEquals("editEvent/UPDATE/$id", driver.route())
        compose.onNodeWithText("Bring the roadmap").assertExists()
    }

    @Test
    fun deleteAsksToConfirm_cancelKeepsTheEvent_okRemovesItFromTheWeekAndTheProvider() {
        addEvent("Planning")
        startApp()
        tapShown("Planning")
        driver.command("tap Delete")
        driver.command("tap Cancel")
        // Cancel must leave the row in the provider.
        assertEquals(listOf("Planning"), titlesInProvider())

        driver.command("tap Delete")
        driver.command("tap OK")
        assertEquals(emptyList<String>(), titlesInProvider())
        assertTrue("event_deleted" in Ivory_Java.AnalyticsHelper.LoggedEvents)
        // The provider is already empty here; this waits for the week page to drop the event as
        // well.
        compose.waitUntil(5_000) { !onScreen("Planning") }
    }

    @Test
    fun addToTemplateOpensThePaywallForNonSubscribers_theEditorFilledFromTheEventForSubscribers() {
        val id = addEvent("Planning")
        startApp()
        tapShown("Planning")
        driver.command("tap Add to templates")
        // Non-subscribers go to the paywall, marked as not coming from onboarding.
        assertEquals("subscription?fromOnboarding=false", driver.route())

        driver.command("back")
        // The subscriber flag as a verified purchase sets it.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("isSubscriber", true).commit()
        // Waits for the week page to show the event again before tapping it.
        compose.waitUntil(5_000) { onScreen("Planning") }
        tapShown("Planning")
        driver.command("tap Add to templates")
        // Only the route's start and its eventId are checked; the query parameters in between are
        // not.
        assertTrue(driver.route()!!.startsWith("editTemplate/CREATE?") && driver.route()!!.endsWith("eventId=$id"))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Planning").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anInstanceOfARepeatingEventIsEditedAndDeletedAsItsEvent() {
        // Weekly from a week ago: this week shows an expanded instance, not the event's own row.
        val id = addEvent("Standup") {
            // A recurring row carries DURATION instead of DTEND. Its start is moved one week back,
            // so this week shows an expanded instance.
            put(Events.DTSTART, start - 7 * 86_400_000L)
            put(Events.DURATION, "PT1H")
            put(Events.RRULE, "FREQ=WEEKLY")
        }
        startApp()
        tapShown("Standup")
        driver.command("tap Edit")
        // Editing the instance opens the master event's positive id.
        assertEquals("editEvent/UPDATE/$id", driver.route())

        driver.command("back")
        compose.waitUntil(5_000) { onScreen("Standup") }
        tapShown("Standup")
        driver.command("tap Delete")
        driver.command("tap OK")
        // Deleting the instance removes the whole event, so no rows are left.
        assertEquals(emptyList<String>(), titlesInProvider())
    }
}
