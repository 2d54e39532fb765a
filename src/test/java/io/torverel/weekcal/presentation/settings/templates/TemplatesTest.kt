/*
 * Exercises templates from the app's real start. Each test gets a fresh driver that taps through
 * onboarding, grants both calendar permissions and adds a local calendar "Work", whose id is what
 * saves into the default calendar must store. Templates are created through the editor UI and read
 * back as models from the DAO's first emission. Calendars and events are added, changed or deleted
 * directly through the content resolver so that the editor meets a prefilled event, a missing
 * calendar or a read-only one. Routes here are read from the nav controller, so they come back as
 * destination patterns with placeholders rather than filled-in values.
 */
package io.torverel.weekcal.presentation.settings.templates

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.torverel.ivorysdk.core.Ivory_Java
import devicehost.CalendarProviderStandIn
import io.torverel.weekcal.WeekCalApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import template.toTemplateModel
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The templates list, the template editor and the template picker, from the app's start
 * (onboarding passed with calendar access, a local calendar "Work" on the device).
 */
@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: WeekCalApplication = ApplicationProvider.getApplicationContext()
    private lateinit var driver: AppDriver
    private var workId = 0L

    @Before
    fun start() {
        // The provider is registered for the calendar authority before the driver starts the app.
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
        driver = AppDriver(compose)
        driver.command("tap Next")
        // Access is granted on the onboarding screen reached by Next, and the Work calendar is
        // added only after that.
        driver.command("grant READ_CALENDAR WRITE_CALENDAR")
        workId = CalendarProviderStandIn.addLocalCalendar(app.contentResolver, "Work", 0xFF3366CC.toInt())
    }

    @After
    fun stop() = driver.close()

    /**
     * first() takes the flow's current list and stops collecting, so the call returns instead of
     * waiting for later updates.
     */
    private fun templates() = runBlocking {
        app.component.databaseProvider.get().templateDao.getAll().first().map { it.toTemplateModel() }
    }

    /**
     * The destination is read inside the activity callback; it comes back as the pattern, such as
     * "subscription?fromOnboarding={fromOnboarding}", not as the filled route.
     */
    private fun route(): String? {
        var route: String? = null
        driver.activity { route = driver.navController().currentDestination?.route }
        return route
    }

    /**
     * Leaves one saved template titled Standup with the 15 min duration, stored as 15 * 60 = 900
     * seconds.
     */
    private fun createStandup() {
        driver.command("open templates")
        driver.command("tap Add")
        driver.command("type Title Standup")
        driver.command("tap 15 min")
        driver.command("tap Save template")
    }

    @Test
    fun savedTemplateShowsInTheList_deleteWithConfirmRemovesIt() {
        createStandup()
        compose.onNodeWithText("Standup").assertExists()

        driver.command("tap Standup")
        // Deletion goes through a confirm dialog: Cancel keeps the single template, and Delete
        // empties the DAO and brings back the free-template count.
        driver.command("tap Delete template")
        driver.command("tap Cancel")
        assertEquals(1, templates().size)

        driver.command("tap Delete template")
        driver.command("tap Delete")
        assertEquals(emptyList<Any>(), templates())
        compose.onNodeWithText("You can create 1 template for free").assertExists()
    }

    @Test
    fun secondTemplateOfANonSubscriberOpensThePaywall_aSubscriberGoesToTheEditor() {
        createStandup()
        // A non-subscriber already holding one template is sent to the paywall, and
        // template_limit_reached is logged.
        driver.command("tap Add")
        assertEquals("subscription?fromOnboarding={fromOnboarding}", route())
        assertTrue("template_limit_reached" in Ivory_Java.AnalyticsHelper.LoggedEvents)

        driver.command("back")
        // The subscriber flag as a verified purchase sets it.
        app.getSharedPreferences("prefsSource", Context.MODE_PRIVATE).edit().putBoolean("isSubscriber", true).commit()
        // The flag is read again at this tap, with no restart of the app.
        driver.command("tap Add")
        assertEquals("editTemplate/{templateAction}?templateId={templateId}&eventId={eventId}", route())
    }

    @Test
    fun editorSavesTheTemplateInTheDefaultCalendar() {
        createStandup()
        val saved = templates().single()
        assertEquals("Standup", saved.title)
        assertEquals(15 * 60, saved.durationSeconds)
        // Work is the only calendar on the device, so it is the default the template must be saved
        // into.
        assertEquals(workId, saved.calendarId)
    }

    @Test
    fun updateKeepsTheTemplatesIdAndChangesItsValues() {
        createStandup()
        val id = templates().single().templateId
        driver.command("tap Standup")
        driver.command("tap Edit template")
        // Waits up to 5 seconds for the stored title to appear, so the new title is typed into the
        // loaded form.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Standup").fetchSemanticsNodes().isNotEmpty() }
        driver.command("type Title Retro")
        // "1 h" must be stored as 3600 seconds, replacing the 900 from createStandup under the
        // same id.
        driver.command("tap 1 h")
        driver.command("tap Save template")

        val saved = templates().single()
        assertEquals(id, saved.templateId)
        assertEquals("Retro", saved.title)
        assertEquals(3600, saved.durationSeconds)
    }

    @Test
    fun aTemplateWhoseCalendarWasRemovedOpensForEditingAndSavesInTheDefaultCalendar() {
        createStandup()
        // Home is added and Work deleted before editing, so the template's calendar no longer
        // exists; saving must store Home, the only calendar left.
        val home = CalendarProviderStandIn.addLocalCalendar(app.contentResolver, "Home", 0xFF388E3C.toInt())
        app.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, workId), null, null)
        driver.command("tap Standup")
        driver.command("tap Edit template")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Standup").fetchSemanticsNodes().isNotEmpty() }
        driver.command("tap Save template")

        assertEquals(home, templates().single().calendarId)
    }

    @Test
    fun createFromAnEventPrefillsTheEditor() {
        val zone = ZoneId.systemDefault()
        // A 09:30 local start with a 45-minute end is read back as startHour 9, startMinutes 30
        // and 45 * 60 = 2700 seconds, in Work.
        val start = LocalDateTime.of(2026, 12, 17, 9, 30).atZone(zone).toInstant().toEpochMilli()
        val eventId = CalendarProviderStandIn.addEvent(app.contentResolver, "Work", "Planning", start, start + 45 * 60_000)
        driver.command("open templates")
        // The create route with an eventId prefills the editor from that event; the "09:30" text
        // shows the start was read in the local zone.
        driver.command("open editTemplate/CREATE?eventId=$eventId")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Planning").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("09:30").assertExists()
        driver.command("tap Save template")

        val saved = templates().single()
        assertEquals(listOf("Planning", 9, 30, 45 * 60, workId), listOf(saved.title, saved.startHour, saved.startMinutes, saved.durationSeconds, saved.calendarId))
    }

    @Test
    fun anEventOfAReadOnlyCalendarPrefillsTheEditorAndSavesInTheDefaultCalendar() {
        val holidays = CalendarProviderStandIn.addLocalCalendar(app.contentResolver, "Holidays", 0xFF388E3C.toInt())
        // Setting CAL_ACCESS_READ makes Holidays read-only, so the template keeps the event's
        // title but must be saved into Work.
        app.contentResolver.update(
            ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, holidays),
            ContentValues().apply { put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ) },
            null, null,
        )
        val start = LocalDateTime.of(2026, 12, 24, 18, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val eventId = CalendarProviderStandIn.addEvent(app.contentResolver, holidays, "Christmas Eve", start, start + 3_600_000)
        driver.command("open templates")
        driver.command("open editTemplate/CREATE?eventId=$eventId")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Christmas Eve").fetchSemanticsNodes().isNotEmpty() }
        driver.command("tap Save template")

        val saved = templates().single()
        assertEquals(listOf("Christmas Eve", workId), listOf(saved.title, saved.calendarId))
    }

    @Test
    fun aReminderAddedAfterAnotherWasOpenedAndSwipedAwayIsAddedBesideIt() {
        driver.command("open templates")
        driver.command("tap Add")
        driver.command("type Title Standup")
        driver.command("tap Add reminder")
        driver.command("tap 10 minutes before")
        // The second tap on the same option and the following back dismiss the first picker; the
        // next Add reminder must add a second reminder beside it, giving minutes [10, 60] once
        // sorted.
        driver.command("tap 10 minutes before")
        driver.command("back")
        driver.command("tap Add reminder")
        driver.command("tap 1 hour before")
        driver.command("tap Save template")

        assertEquals(listOf(10, 60), templates().single().reminders.map { it.minutes }.sorted())
    }

    @Test
    fun updateWithoutATemplateIdClosesTheEditor() {
        driver.command("open templates")
        // UPDATE without a templateId has nothing to load, so the editor closes and the templates
        // list is the current destination.
        driver.command("open editTemplate/UPDATE")
        assertEquals("templates", route())
    }

    @Test
    fun pickingATemplateReturnsItsIdToTheScreenThatOpenedThePicker() {
        createStandup()
        val id = templates().single().templateId
        driver.command("open templatePicker")
        driver.command("tap Standup")

        // After the pick, the top entry is templates again, and its savedStateHandle holds the
        // chosen id under "templateId" as an Int.
        driver.activity {
            val entry = driver.navController().currentBackStackEntry!!
            assertEquals("templates", entry.destination.route)
            assertEquals(id, entry.savedStateHandle.get<Int>("templateId"))
        }
    }
}
