/*
 * Exercises the calendar repositories and use cases against the calendar content provider that
 * CalendarTestBed sets up. Calendars and events are added through the ContentResolver, as another
 * app would add them. week(day) asks GetEventsForTimeRangeUseCase for seven days from that day's
 * midnight, so every check reads what the provider now holds. The tests cover colours and enabled
 * flags, recolouring, create, edit and delete with reminders and analytics, and all-day and
 * repeating events. They also cover moved instances and calendars that are read-only or removed.
 */
package app.calendar3

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import app.calendar2.DailyRepeatingForm
import app.calendar2.RepeatForever
import app.calendar2.WeeklyRepeatingForm
import app.calendar4.CalendarColor
import app.calendar4.CalendarViewMode
import app.events.CreateEventUseCase
import app.events.DeleteEventUseCase
import app.events.EventSaver
import app.events.GetEventByIdUseCase
import app.events.GetEventsForTimeRangeUseCase
import app.events.SetCalendarColorUseCase
import app.events.SetCalendarFlagUseCase
import app.events.TemplateTypeSyncUseCase
import app.events.TimeZoneMapper
import com.torverel.ivorysdk.core.Ivory_Java
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * The calendar data through the repositories and use cases as ViewModelComponent builds them, against the
 * device's calendar provider.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarDataTest {
    private val red = 0xFFD32F2FL
    private val blue = 0xFF1976D2L
    private lateinit var bed: CalendarTestBed

    @Before
    fun setUp() {
        bed = CalendarTestBed()
        // LoggedEvents persists across tests, so it is cleared here to let each test compare the
        // exact events it caused.
        Ivory_Java.AnalyticsHelper.LoggedEvents.clear()
    }

    @After
    fun tearDown() = bed.close()

    /**
     * The range runs from local midnight of day to the same time seven days later, so week(13)
     * covers days 13 through 19.
     */
    private fun week(day: Int) = GetEventsForTimeRangeUseCase(bed.events(), bed.calendars())
        .let { runBlocking { it.getEventsForTimeRange(millis(at(day, 0)), millis(at(day + 7, 0))) } }

    @Test
    fun eventsInARange_comeWithTheirCalendarsColourAndEnabledFlag() {
        val work = bed.addCalendar("Work", red)
        val home = bed.addCalendar("Home", blue)
        bed.addEvent(work, "Standup", at(15, 9), at(15, 9, 30))
        bed.addEvent(home, "Dentist", at(17, 14), at(17, 15))
        bed.addEvent(work, "Party", at(23, 20), at(23, 23))

        // The Party on day 23 lies outside the week from day 13 and must be left out. The results
        // are sorted so the checks do not depend on the query's order.
        val events = week(13).sortedBy { it.startTime }

        assertEquals(listOf("Standup", "Dentist"), events.map { it.title })
        assertEquals(listOf(work, home), events.map { it.calendar.id })
        assertEquals(listOf(red, blue), events.map { it.calendar.color })
        assertEquals(listOf(true, true), events.map { it.calendar.isEnabled })
        // Without a colour of their own, events are shown in their calendar's colour.
        assertEquals(listOf(red, blue), events.map { it.color })
        // Times come back as the epoch millis stored, in the default zone that millis() uses.
        assertEquals(millis(at(15, 9)), events[0].startTime)
        assertEquals(millis(at(15, 9, 30)), events[0].endTime)
    }

    @Test
    fun calendarsCanBeDisabledOneAnAccountOrAll_recoloured_andTheViewTypeIsKept() = runBlocking {
        val work = bed.addCalendar("Work", red)
        val home = bed.addCalendar("Home", blue)
        bed.addEvent(work, "Standup", at(15, 9), at(15, 9, 30))
        bed.addEvent(home, "Dentist", at(17, 14), at(17, 15))
        val flags = SetCalendarFlagUseCase(bed.calendars())
        val homeCalendar = bed.calendars().getCalendarById(home)!!

        // Disabling one calendar hides its events from range queries and persists the flag, which
        // is read back on the next line.
        flags.setCalendarFlag(homeCalendar, false)
        assertEquals(listOf("Standup"), week(13).map { it.title })
        assertEquals(false, bed.calendars().getCalendarById(home)!!.isEnabled)

        // invokeAll with "Work" also turns off the Work calendar, leaving the week empty. With
        // null it re-enables every calendar, including Home, which was switched off above.
        flags.invokeAll("Work", false)
        assertEquals(emptyList<String>(), week(13).map { it.title })
        flags.invokeAll(null, true)
        assertEquals(setOf("Standup", "Dentist"), week(13).map { it.title }.toSet())

        val green = CalendarColor(0, 0xFF388E3CL)
        // Recolouring takes the analytics repository too, and the single free_color_applied entry
        // checked below comes from this call.
        SetCalendarColorUseCase(bed.calendars(), bed.component.provideEventRepository())
            .setCalendarColor(homeCalendar, green)
        val dentist = week(13).single { it.title == "Dentist" }
        // The new colour is stored as the calendar's customColor. The event has no colour of its
        // own, so it shows that colour.
        assertEquals(green.value, dentist.calendar.customColor)
        assertEquals(green.value, dentist.color)
        assertEquals(listOf("free_color_applied"), Ivory_Java.AnalyticsHelper.LoggedEvents)

        // The use case is invoked directly, and the chosen view mode is then read back from the
        // calendar data source.
        TemplateTypeSyncUseCase(bed.calendars())(CalendarViewMode.MONTHLY)
        assertEquals(CalendarViewMode.MONTHLY, bed.calendars().getSelectedCalendarType())
    }

    @Test
    fun aCreatedEventWithRemindersReadsBack_andAnUpdateAndADeleteTakeEffect() = runBlocking {
        bed.addCalendar("Work", red)
        // The calendar object comes from getWriteableCalendars, because the create use case takes
        // a calendar rather than the id returned by addCalendar.
        val work = bed.calendars().getWriteableCalendars().single()
        val analytics = bed.component.provideEventRepository()
        val green = CalendarColor(0, 0xFF388E3CL)

        // The !! asserts that creation returned an event. Its id must match the one read back
        // through the range query.
        val created = CreateEventUseCase(bed.events(), RandomEventKt(), TimeZoneMapper(), analytics)(
            "Review", "Room 4", false, millis(at(16, 10)), millis(at(16, 11)), listOf(10, 60), green, work,
            "Bring the notes", "https://example.org/review", null,
        )!!
        val read = week(13).single()
        assertEquals(created.id, read.id)
        assertEquals("Review", read.title)
        assertEquals("Room 4", read.location)
        assertEquals("Bring the notes", read.description)
        // The link passed at creation comes back on the event's alarm as customAppUri.
        assertEquals("https://example.org/review", read.alarm?.customAppUri)
        assertEquals(listOf(10, 60), read.reminders.map { it.minutes }.sorted())
        assertEquals(green.value, read.color)

        // EventSaver edits the event just read, with a null colour and no link. It must return the
        // same id rather than creating a new event.
        val saved = EventSaver(bed.events(), RandomEventKt(), TimeZoneMapper(), analytics)(
            read, "Review (moved)", "Room 5", false, millis(at(17, 15)), millis(at(17, 16)), listOf(5), null,
            "Bring the notes", null, null,
        )
        assertEquals(read.id, saved?.id)
        val updated = week(13).single()
        assertEquals("Review (moved)", updated.title)
        assertEquals("Room 5", updated.location)
        assertEquals(millis(at(17, 15)), updated.startTime)
        // Reminders are replaced, not merged: of 10, 60 and 5 only 5 remains.
        assertEquals(listOf(5), updated.reminders.map { it.minutes })
        // An update without a colour keeps the event's custom colour.
        assertEquals(green.value, updated.color)

        DeleteEventUseCase(bed.events(), analytics)(updated)
        assertEquals(emptyList<Any>(), week(13))
        // After deletion a lookup by id returns null, not a stale copy.
        assertNull(GetEventByIdUseCase(bed.events(), bed.calendars()).getEventById(updated.id))
        // Create, edit and delete each log one event, in the order they ran.
        assertEquals(
            listOf("event_saved_from_create", "event_saved_from_edit", "event_deleted"),
            Ivory_Java.AnalyticsHelper.LoggedEvents,
        )
    }

    @Test
    fun anEditedAllDayEventStaysAllDay() = runBlocking {
        bed.addCalendar("Work", red)
        val work = bed.calendars().getWriteableCalendars().single()
        val analytics = bed.component.provideEventRepository()
        CreateEventUseCase(bed.events(), RandomEventKt(), TimeZoneMapper(), analytics)(
            "Holiday", "", true, millis(at(18, 0)), millis(at(19, 0)), emptyList(), null, work, "", null, null,
        )
        val read = week(13).single()
        // All-day events are read back in the UTC zone, matching how the provider keeps them at
        // UTC midnight.
        assertTrue(read.allDay)
        assertEquals("UTC", read.timezone)

        EventSaver(bed.events(), RandomEventKt(), TimeZoneMapper(), analytics)(
            read, "Long holiday", "", true, millis(at(18, 0)), millis(at(20, 0)), emptyList(), null, "", null, null,
        )

        val edited = week(13).single()
        assertTrue(edited.allDay)
        // Start is UTC midnight of day 18 and the span is exactly 2 × 86,400,000 ms, so the edit
        // was not shifted by the local zone offset.
        assertEquals(LocalDate.of(2026, 12, 18).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli(), edited.startTime)
        assertEquals(2 * 86_400_000L, edited.endTime - edited.startTime)
    }

    @Test
    fun aWeeklyRepeatingEventShowsOnEachWeek() = runBlocking {
        bed.addCalendar("Work", red)
        val work = bed.calendars().getWriteableCalendars().single()
        // Interval 1, Wednesdays only, with no end. Day 16 is a Wednesday, so every week from day
        // 13 on holds one instance.
        CreateEventUseCase(bed.events(), RandomEventKt(), TimeZoneMapper(), bed.component.provideEventRepository())(
            "Gym", "", false, millis(at(16, 18)), millis(at(16, 19)), emptyList(), null, work, "", null,
            WeeklyRepeatingForm(1, listOf(DayOfWeek.WEDNESDAY), RepeatForever),
        )

        // Each week starting on Sunday 13, 20 and 27 holds exactly one Gym, on day sunday + 3 from
        // 18:00 to 19:00.
        for (sunday in listOf(13, 20, 27)) {
            val gym = week(sunday).single()
            assertEquals("Gym", gym.title)
            assertEquals(millis(at(sunday + 3, 18)), gym.startTime)
            assertEquals(millis(at(sunday + 3, 19)), gym.endTime)
        }
        // Before its first day it does not show.
        assertEquals(emptyList<Any>(), week(6))
    }

    @Test
    fun aRepeatingInstanceThatStartedBeforeTheRangeAndEndsInItShows() = runBlocking {
        bed.addCalendar("Work", red)
        val work = bed.calendars().getWriteableCalendars().single()
        CreateEventUseCase(bed.events(), RandomEventKt(), TimeZoneMapper(), bed.component.provideEventRepository())(
            "Night shift", "", false, millis(at(10, 23)), millis(at(11, 1)), emptyList(), null, work, "", null,
            DailyRepeatingForm(1, RepeatForever),
        )

        // The shift starts at 23:00 and ends at 01:00 the next day. Week 13 gets eight starts,
        // days 12 to 19: the day-12 instance began before the range but ends inside it.
        val shifts = week(13).map { it.startTime }.sorted()
        // The Saturday night's shift runs into Sunday, the week's first day.
        assertEquals((12..19).map { millis(at(it, 23)) }, shifts)
    }

    @Test
    fun aMovedInstance_replacesItsOccurrence() = runBlocking {
        bed.addCalendar("Work", red)
        val work = bed.calendars().getWriteableCalendars().single()
        val gym = CreateEventUseCase(bed.events(), RandomEventKt(), TimeZoneMapper(), bed.component.provideEventRepository())(
            "Gym", "", false, millis(at(16, 18)), millis(at(16, 19)), emptyList(), null, work, "", null,
            WeeklyRepeatingForm(1, listOf(DayOfWeek.WEDNESDAY), RepeatForever),
        )!!
        // The calendar moves the 23rd's occurrence to the 24th, as an exception event of the series.
        bed.resolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, work.id)
            put(CalendarContract.Events.TITLE, "Gym")
            put(CalendarContract.Events.DTSTART, millis(at(24, 18)))
            put(CalendarContract.Events.DTEND, millis(at(24, 19)))
            put(CalendarContract.Events.EVENT_TIMEZONE, gym.timezone)
            // ORIGINAL_ID and ORIGINAL_INSTANCE_TIME tie this row to the series' 18:00 occurrence
            // on day 23.
            put(CalendarContract.Events.ORIGINAL_ID, gym.id)
            put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME, millis(at(23, 18)))
        })

        // The week from day 20 shows only the moved instance on day 24, without the original on
        // day 23. The next week's regular instance on day 30 is untouched.
        assertEquals(listOf(millis(at(24, 18))), week(20).map { it.startTime })
        assertEquals(listOf(millis(at(30, 18))), week(27).map { it.startTime })
    }

    @Test
    fun aReadOnlyOrRemovedCalendar_isRefusedForNewEvents() = runBlocking {
        val shared = bed.addCalendar("Shared", blue)
        bed.addEvent(shared, "Offsite", at(16, 9), at(16, 17))
        // Lowering the access level to read-only keeps the calendar's events visible but drops it
        // from the writeable list.
        bed.resolver.update(
            ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, shared),
            ContentValues().apply { put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ) },
            null, null,
        )
        // Readable, but no calendar to create events in: the form gets no default calendar.
        assertEquals(listOf("Offsite"), week(13).map { it.title })
        assertEquals(emptyList<Any>(), bed.calendars().getWriteableCalendars())
        // With no writeable calendars, getDefaultCalendar returns null.
        assertNull(bed.calendars().getDefaultCalendar(bed.calendars().getWriteableCalendars()))

        val trip = bed.addCalendar("Trip", red)
        val flight = bed.addEvent(trip, "Flight", at(17, 6), at(17, 9))
        // Once the calendar is deleted, neither it nor its event is found by id, and the week
        // again lists only Offsite.
        bed.resolver.delete(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, trip), null, null)

        assertNull(bed.calendars().getCalendarById(trip))
        assertNull(GetEventByIdUseCase(bed.events(), bed.calendars()).getEventById(flight))
        assertEquals(listOf("Offsite"), week(13).map { it.title })
    }
}
