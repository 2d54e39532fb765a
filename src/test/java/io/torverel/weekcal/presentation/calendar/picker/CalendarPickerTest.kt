/*
 * Exercises the calendar picker in its VIEW and PICK modes and the custom colours screen through
 * AppDriver, over a CalendarTestBed with two calendars and one event each in the same week. Each
 * test opens a screen by route and uses eventually to wait for IO-bound loads and writes. It then
 * checks the composed text, the current back-stack entry with its saved state, and data read
 * straight from the test bed through the app's use cases. SDK events are cleared in setUp, so the
 * back-navigation tests count only their own events.
 */
package io.torverel.weekcal.presentation.calendar.picker

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.calendar3.CalendarTestBed
import app.calendar3.at
import app.calendar3.millis
import app.calendar4.CalendarColor
import app.calendar4.CalendarEvent
import app.events.GetEventsForTimeRangeUseCase
import app.events.SetCalendarColorUseCase
import com.torverel.ivorysdk.core.Ivory_Java
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/**
 * The calendar picker and the colours screen in the running app, over the device's calendar
 * provider (its stand-in), opened by route as the calendar screen and the forms open them.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarPickerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val red = 0xFFEA1B2FL // a preset colour ("Red")
    private val indigo = 0xFF3F51B5L // in no preset set
    private val pink = 0xFFFF168BL // the free set's "Pink"
    private val magenta = 0xFFC829B3L // the free set's "Magenta"

    private lateinit var bed: CalendarTestBed
    private lateinit var driver: AppDriver
    /**
     * Ids returned by addCalendar, used in routes and in repository lookups.
     */
    private var work = 0L
    private var home = 0L

    @Before
    fun setUp() {
        bed = CalendarTestBed()
        work = bed.addCalendar("Work", red)
        home = bed.addCalendar("Home", indigo)
        bed.addEvent(work, "Standup", at(15, 9), at(15, 9, 30))
        bed.addEvent(home, "Dentist", at(17, 14), at(17, 15))
        driver = AppDriver(compose)
        // Cleared after the driver is created, so events emitted while the app starts are not
        // counted by screenEvents.
        Ivory_Java.Instance.Events.Emitted.clear()
    }

    @After
    fun tearDown() {
        driver.close()
        bed.close()
    }

    /**
     * The range covers both events, Standup and Dentist, with room to spare. A new use case is
     * built on each call, so every call reads the bed's current data.
     */
    private fun week(): List<CalendarEvent> = runBlocking {
        GetEventsForTimeRangeUseCase(bed.events(), bed.calendars())
            .getEventsForTimeRange(millis(at(13, 0)), millis(at(20, 0)))
    }

    /**
     * The !! fails the test if the calendar is gone. A result of 0L means no custom colour is set.
     */
    private fun customColor(id: Long) = runBlocking { bed.calendars().getCalendarById(id)!!.customColor }

    /** The route of the screen shown and the saved state its entry holds under [key]. */
    private fun current(key: String): Pair<String?, Any?> {
        // The activity block writes into this local, and the pair is returned after the block
        // ends. It stays (null, null) when there is no current entry.
        var shown: Pair<String?, Any?> = null to null
        driver.activity {
            val entry = driver.navController().currentBackStackEntry
            shown = entry?.destination?.route to entry?.savedStateHandle?.get<Any>(key)
        }
        return shown
    }

    /** Reads and writes go through the IO dispatcher: lets the app settle until [check] holds. */
    private fun eventually(what: String, check: () -> Boolean) {
        // Runs at most 20 checks with a dump after each failed one, then fails with the message.
        // If the check holds on the third try, two dumps have run.
        repeat(20) {
            if (check()) return
            driver.command("dump")
        }
        fail(what)
    }

    @Test
    fun viewModeListsTheCalendars_disablingOneHidesItsEvents_aColourPickedRecoloursThem() {
        driver.command("open calendarPicker/VIEW")
        eventually("the calendars are listed") {
            // runCatching turns the failed assertion into false, so eventually can retry.
            runCatching { compose.onNodeWithText("Home").assertExists() }.isSuccess
        }
        compose.onNodeWithText("Work").assertExists()
        compose.onNodeWithText("Red").assertExists()

        driver.command("tap Home")
        // Dentist belongs to Home, so only Work's event stays in the week.
        eventually("Home's events are hidden") { week().map { it.title } == listOf("Standup") }
        eventually("Home's switch offers to show it again") {
            runCatching { compose.onNodeWithText("Show all of Home", useUnmergedTree = true).assertExists() }.isSuccess
        }

        // Work's colour cell comes first: the colours screen, then a colour of the free set.
        driver.command("tap Change colour")
        driver.command("tap Pink")
        // single() works because Home is hidden and Work's Standup is the only event left.
        eventually("Work's events are pink") { week().single().color == pink }
        assertEquals(pink, customColor(work))
        // After the colour is picked, the picker's own route is on top again.
        assertEquals("calendarPicker/{calendarPickerMode}?calendarId={calendarId}", current("selectedColor").first)
        eventually("the list shows the new colour") {
            runCatching { compose.onNodeWithText("Pink").assertExists() }.isSuccess
        }
    }

    @Test
    fun pickModeMarksTheCurrentCalendar_andReturnsTheChosenOneToThePreviousScreen() {
        driver.command("open calendarPicker/PICK?calendarId=$home")
        eventually("the calendars are listed") {
            // PICK mode must mark exactly one row, Home's, as the current calendar.
            compose.onAllNodes(hasContentDescription("Current calendar")).fetchSemanticsNodes().size == 1
        }

        driver.command("tap Work")

        // Tapping Work pops the picker. The entry below it, the start route, receives Work's id
        // under "calendarId".
        assertEquals("onboarding" to work, current("calendarId"))
    }

    @Test
    fun backFromTheCalendarsEmitsTheSdkEventWhenAdsAreReady() {
        driver.command("open calendarPicker/VIEW")
        driver.command("back")

        // Only the back event remains once the banner event is filtered out.
        assertEquals(listOf("on_back_from_calendars"), screenEvents())
        assertEquals("onboarding", current("calendarId").first)
    }

    @Test
    fun backEmitsNothingWhenPickingOrOnceAdsAreOff() {
        driver.command("open calendarPicker/PICK?calendarId=$home")
        driver.command("back")
        // The PICK back above has already emitted nothing. From here on, VIEW back must emit
        // nothing either.
        Ivory_Java.Instance.Ads.Disable()
        driver.command("open calendarPicker/VIEW")
        driver.command("back")

        assertEquals(emptyList<String>(), screenEvents())
    }

    /** The SDK events but the banner's own (the picker's bottom bar loads it). */
    private fun screenEvents() = Ivory_Java.Instance.Events.Emitted.filter { it != Ivory_Java.SystemEvents.ADS_BANNER_Loaded }

    @Test
    fun theColoursScreenMarksTheGivenColour_andReturnsTheChosenColoursValue() {
        // selectedColor=pink should mark Pink's row, not the calendar's own colour.
        driver.command("open customColors?calendarId=$work&selectedColor=$pink")
        eventually("the colours are shown") {
            runCatching { compose.onNodeWithText("From calendar Work").assertExists() }.isSuccess
        }
        // Pink's row has the check, the calendar's own colour has none.
        assertEquals(1, compose.onAllNodes(hasContentDescription("Selected")).fetchSemanticsNodes().size)

        driver.command("tap Magenta")

        eventually("the screen is left") { current("selectedColor").first == "onboarding" }
        // The chosen colour's value lands in the saved state of the entry below the colours
        // screen.
        assertEquals(magenta, current("selectedColor").second)
    }

    @Test
    fun aPremiumColourGoesToThePaywallForNonSubscribers_andReturnsNothing() {
        // selectedColor=0, so no row starts marked.
        driver.command("open customColors?calendarId=$work&selectedColor=0")
        eventually("the colours are shown") {
            runCatching { compose.onNodeWithText("Colour sets").assertExists() }.isSuccess
        }
        driver.command("tap Colour sets")
        driver.command("tap Amber")

        eventually("the paywall is shown") { current("selectedColor").first?.startsWith("subscription") == true }
        driver.activity {
            val entry = driver.navController().currentBackStackEntry!!
            // The default true makes this assertion fail if the argument is missing, so the
            // argument must be present and false.
            assertFalse(entry.arguments!!.getBoolean("fromOnboarding", true))
            // Nothing is handed back to the screen below while the paywall is shown.
            assertNull(driver.navController().previousBackStackEntry!!.savedStateHandle.get<Long>("selectedColor"))
        }
    }

    @Test
    fun theCalendarsOwnColourClearsItsCustomColour() {
        // Gives Work a custom pink before the picker opens.
        runBlocking {
            SetCalendarColorUseCase(bed.calendars(), bed.component.provideEventRepository())
                .setCalendarColor(bed.calendars().getCalendarById(work)!!, CalendarColor(0, pink))
        }
        driver.command("open calendarPicker/VIEW")
        eventually("the calendars are listed") {
            runCatching { compose.onNodeWithText("Pink").assertExists() }.isSuccess
        }
        driver.command("tap Change colour")
        driver.command("tap From calendar Work")

        // 0L is how a cleared custom colour reads back.
        eventually("Work has no custom colour") { customColor(work) == 0L }
        // Without a custom colour, Work's event takes the calendar's own red.
        assertTrue(week().any { it.title == "Standup" && it.color == red })
    }
}
