/*
 * Drives EventsRepository.colorForEvent directly with hand-built rules and events to pin down
 * which auto-colour rule applies. The helpers build an AutoColor with a single setting, and an
 * event with id 7 and colour 0. colour() runs the suspend call under runBlocking. A result of 0
 * means no rule applied. The second test then stores a custom colour for event 7 and expects it to
 * beat every rule.
 */
package app.calendar3

import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting
import app.calendar4.AutomationFields
import app.calendar4.AutomationFields.LOCATION
import app.calendar4.AutomationFields.NOTES
import app.calendar4.AutomationFields.TITLE
import app.calendar4.AutomationRules
import app.calendar4.AutomationRules.CONTAINS
import app.calendar4.AutomationRules.HAS
import app.calendar4.AutomationRules.IS
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import app.di.AppComponent
import app.prefs.SetEventCustomColor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Which rule colours an event (EventsRepository.colorForEvent, as the week and day pages get
 * their events): each field and rule kind, the first match, and the event's own colour first.
 */
@RunWith(RobolectricTestRunner::class)
class AutoColorMatchingTest {
    private val bed = CalendarTestBed()
    private val events = bed.events()
    /**
     * An unmatched event yields 0, not this calendar's colour, so colorForEvent has no fallback to
     * the calendar.
     */
    private val calendar = Calendar2(1, "Work", "me", "LOCAL", "me", 0xFFD32F2FL, 700, true, true)

    @After
    fun close() = bed.close()

    private fun event(title: String = "", location: String = "", notes: String = "", allDay: Boolean = false) =
        CalendarEvent(7, title, location, notes, 0, 0, "", allDay, null, alarm = null, calendar = calendar, color = 0)

    private fun rule(field: AutomationFields, rule: AutomationRules, value: String, color: Long) =
        AutoColor(null, listOf(AutoColorSetting(field, rule, value)), color)

    private fun colour(rules: List<AutoColor>, event: CalendarEvent) = runBlocking { events.colorForEvent(rules, event) }

    @Test
    fun eachFieldAndRuleKindMatches_andOnlyWhatItNames() {
        val c = 0xFF00A000L
        // CONTAINS ignores case: "gym" matches "Morning GYM", and a location rule likewise matches
        // lower-case "room 4".
        assertEquals(c, colour(listOf(rule(TITLE, CONTAINS, "gym", c)), event(title = "Morning GYM")))
        // A TITLE rule looks only at the title, so the same word in the notes still gives 0.
        assertEquals(0L, colour(listOf(rule(TITLE, CONTAINS, "gym", c)), event(title = "Swim", notes = "gym")))
        assertEquals(c, colour(listOf(rule(LOCATION, CONTAINS, "Room 4", c)), event(location = "room 4, north")))
        assertEquals(c, colour(listOf(rule(NOTES, CONTAINS, "bring", c)), event(notes = "Bring the notes")))
        // IS with the value ALL_DAY tests the event's all-day flag, not the title text.
        assertEquals(c, colour(listOf(rule(TITLE, IS, "ALL_DAY", c)), event(allDay = true)))
        assertEquals(0L, colour(listOf(rule(TITLE, IS, "ALL_DAY", c)), event(allDay = false)))
        // HAS with NOTES passes on any non-empty notes and fails on empty ones.
        assertEquals(c, colour(listOf(rule(NOTES, HAS, "NOTES", c)), event(notes = "x")))
        assertEquals(0L, colour(listOf(rule(NOTES, HAS, "NOTES", c)), event(notes = "")))
    }

    @Test
    fun theFirstMatchingRuleWins_andTheEventsOwnColourComesFirst() {
        val rules = listOf(
            rule(LOCATION, CONTAINS, "Pool", 0xFF0000E0L),
            rule(TITLE, CONTAINS, "Gym", 0xFF00A000L),
            rule(TITLE, CONTAINS, "Gym day", 0xFFE00000L),
        )
        // "Gym day" matches both TITLE rules and the earlier one wins. The LOCATION rule comes
        // first but fails on the empty location.
        assertEquals(0xFF00A000L, colour(rules, event(title = "Gym day")))

        // The trailing () runs the setter. After it, the stored colour for event 7 overrides all
        // three rules.
        SetEventCustomColor(AppComponent.provideSharedPreferencesStore(bed.component.scope), 7, 0xFFFF8800L)()
        assertEquals(0xFFFF8800L, colour(rules, event(title = "Gym day")))
    }
}
