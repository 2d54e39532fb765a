/*
 * Tests the layout helpers behind the week and month screens, with the zone set to
 * America/New_York and the locale to US, both restored afterwards. Events come from the calendar
 * provider through GetEventsForTimeRangeUseCase. addAllDay writes all-day events at UTC midnight,
 * so they must map back to the right local days despite the zone's offset. The helpers give day
 * buckets keyed by offset from Sunday or by date, lanes for all-day spans, rows and columns for
 * overlapping events, and hour cells. TimeFormatProvider follows the device's 12/24-hour setting.
 */
package app.events

import android.content.ContentValues
import android.provider.CalendarContract.Events
import android.provider.Settings
import app.calendar3.CalendarTestBed
import app.calendar3.at
import app.calendar3.millis
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import app.calendar4.TimeFormat
import app.calendar3.EventStoreHolder
import app.context.ContextHolder
import app.util.AppConfigs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone

/**
 * Week and month day buckets, all-day lanes, overlap rows and columns, hour slots and the clock format, in a
 * zone west of UTC (all-day events are kept at UTC midnight) with weeks starting on Sunday.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutMathsTest {
    /**
     * The original zone and locale, put back in tearDown so other tests keep them.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    private lateinit var bed: CalendarTestBed

    @Before
    fun setUp() {
        // Set before the bed is built and before any millis() call, so every local time below is
        // New York time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        Locale.setDefault(Locale.US)
        bed = CalendarTestBed()
    }

    @After
    fun tearDown() {
        bed.close()
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    private fun query() = GetEventsForTimeRangeUseCase(bed.events(), bed.calendars())

    /** An all-day event as the provider keeps it: from UTC midnight to UTC midnight. */
    private fun addAllDay(calendar: Long, title: String, first: LocalDate, days: Long) {
        bed.resolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, calendar)
            put(Events.TITLE, title)
            put(Events.ALL_DAY, 1)
            put(Events.EVENT_TIMEZONE, "UTC")
            // DTEND is exclusive: days = 1 runs from one UTC midnight to the next and covers a
            // single day.
            put(Events.DTSTART, first.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
            put(Events.DTEND, first.plusDays(days).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        })
    }

    @Test
    fun weekBuckets_putEachEventOnTheDaysItCovers() = runBlocking {
        val work = bed.addCalendar("Work", 0xFFD32F2FL)
        // The call ends exactly at midnight, so it belongs only to day 15, key 2 in the week from
        // Sunday 13.
        bed.addEvent(work, "Late call", at(15, 23), at(16, 0))
        addAllDay(work, "Holiday", LocalDate.of(2026, 12, 17), 1)
        bed.addEvent(work, "Trip", at(18, 10), at(20, 10))

        // Week of Sunday 13 December; keys count days from the week's first day.
        val byDay = WeeklyEventsByDayLambda(LocalDate.of(2026, 12, 16), GetWeeklyEventsByDayUseCase(query(), AppConfigs.provider))()

        // getValue throws on a missing key, so each day key 0 to 6 must be present even when the
        // day is empty.
        fun timed(day: Int) = byDay.getValue(day).timedEvents.map { it.title }
        fun allDay(day: Int) = byDay.getValue(day).allDayEvents.map { it.title }
        assertEquals(listOf("Late call"), timed(2))
        // Day 16 (key 3) is empty, because the call ending at its midnight does not spill into it.
        assertEquals(emptyList<String>(), timed(3) + allDay(3))
        // Stored at UTC midnight, Holiday stays on day 17 (key 4) rather than being moved a day
        // back by the offset west of UTC.
        assertEquals(listOf("Holiday"), allDay(4))
        // A timed event that runs over several days is placed in the all-day list of each day it
        // covers.
        assertEquals(listOf("Trip"), allDay(5))
        assertEquals(listOf("Trip"), allDay(6))
        // Per-day totals: Sunday and Monday are empty, and the Trip stops at key 6 because day 20
        // falls outside this week.
        assertEquals(listOf(0, 0, 1, 0, 1, 1, 1), (0..6).map { timed(it).size + allDay(it).size })
    }

    @Test
    fun monthBuckets_spanAllDayEventsOverTheirDays() = runBlocking {
        val work = bed.addCalendar("Work", 0xFFD32F2FL)
        addAllDay(work, "Conference", LocalDate.of(2026, 12, 9), 3)
        bed.addEvent(work, "Late call", at(15, 23), at(16, 0))

        val month = GetMonthlyEventsByDayContinuation(
            LocalDate.of(2026, 12, 20), EventQueryBundle(query(), AppConfigs.provider),
        ).getMonthlyEventsByDay()

        // The map has one entry for each day of the month that the given date falls in.
        assertEquals(31, month.size)
        val conference = (1..31).filter { day -> month.getValue(LocalDate.of(2026, 12, day)).allDayEvents.any { it.title == "Conference" } }
        // Three days from day 9 cover days 9, 10 and 11, since DTEND is exclusive.
        assertEquals(listOf(9, 10, 11), conference)
        val call = (1..31).filter { day -> month.getValue(LocalDate.of(2026, 12, day)).timedEvents.isNotEmpty() }
        assertEquals(listOf(15), call)
    }

    @Test
    fun allDayLanes_overlappingDaysTakeAnotherLane_andSpansAreClippedToTheWeek() = runBlocking {
        val work = bed.addCalendar("Work", 0xFFD32F2FL)
        // The week of Sunday 13 December 2026; the trip began on the Friday before.
        addAllDay(work, "Trip", LocalDate.of(2026, 12, 11), 4)
        addAllDay(work, "Conference", LocalDate.of(2026, 12, 14), 3)
        addAllDay(work, "Holiday", LocalDate.of(2026, 12, 15), 1)
        addAllDay(work, "Retro", LocalDate.of(2026, 12, 17), 1)

        val week = LocalDate.of(2026, 12, 16)
        // DispatcherHolder takes the week's buckets and date and returns lanes of items. Each item
        // has an offset from Sunday and a span in days.
        val lanes = DispatcherHolder(AppConfigs.provider)(GetWeeklyEventsByDayUseCase(query(), AppConfigs.provider)(week), week)

        // Trip began two days early and is clipped to offset 0, span 2. Conference overlaps Trip
        // and Holiday, so it drops to a second lane. Holiday and Retro fit into the gaps of the
        // first lane.
        assertEquals(
            listOf(
                listOf(Triple("Trip", 0, 2), Triple("Holiday", 2, 1), Triple("Retro", 4, 1)),
                listOf(Triple("Conference", 1, 3)),
            ),
            lanes.map { lane -> lane.items.map { Triple(it.event.title, it.offset, it.span) } },
        )
    }

    @Test
    fun overlappingEvents_shareARowInSeparateColumns() {
        val calendar = Calendar2(1, "Work", "Work", "LOCAL", "Work", 0xFFD32F2FL, 700, true, true)
        fun event(title: String, from: LocalDateTime, to: LocalDateTime) = CalendarEvent(
            0, title, "", "", millis(from), millis(to), "", false, null, alarm = null, calendar = calendar, color = 0,
        )
        // The events are given out of order, and the grid orders them by start.
        val grid = buildTimeSlots(listOf(
            event("D", at(16, 13), at(16, 14)),
            event("B", at(16, 9, 30), at(16, 11)),
            event("A", at(16, 9), at(16, 10)),
            event("C", at(16, 10), at(16, 10, 30)),
        ))

        // A, B and C overlap in a chain, so they form one row. C starts as A ends and stacks under
        // A, while B overlaps both and gets its own column. D overlaps nothing and starts a new
        // row.
        assertEquals(
            listOf(listOf(listOf("A", "C"), listOf("B")), listOf(listOf("D"))),
            grid.rows.map { row -> row.columns.map { column -> column.cells.map { it.event.title } } },
        )
        // A cell's start is in fractional hours, so 9:30 is 9.5.
        assertEquals(9.5, grid.rows[0].columns[1].cells[0].start, 0.0)
        // latestEnd is the row's largest end, which is B's 11:00.
        assertEquals(11.0, grid.rows[0].latestEnd(), 0.0)
    }

    @Test
    fun hourSlots_markWeekendsAndWorkingHours_andTheClockFollowsTheDevice() = runBlocking {
        // The date given is a Wednesday, and the grid starts from its Sunday, three days earlier.
        val slots = weeklyTimeSlots(LocalDate.of(2020, 3, 4))

        // Keys are (day offset, hour) pairs, so 7 days times 24 hours gives 168 cells.
        assertEquals(7 * 24, slots.size)
        assertEquals(LocalDate.of(2020, 3, 1), slots.getValue(0 to 0).date)
        assertEquals(listOf(true, false, false, false, false, false, true), (0..6).map { slots.getValue(it to 12).isWeekend })
        // On Monday (offset 1), only hours 8 through 17 inclusive are marked active.
        assertEquals((0..23).map { it in 8..17 }, (0..23).map { slots.getValue(1 to it).isActive })
        // Key (2, 9) is Tuesday at 09:00 local time.
        assertEquals(millis(LocalDateTime.of(2020, 3, 3, 9, 0)), slots.getValue(2 to 9).startTime)

        val clock = TimeFormatProvider(EventStoreHolder(ContextHolder(bed.app)))
        // The same provider answers differently after each settings change, so TIME_12_24 is read
        // on every call.
        Settings.System.putString(bed.resolver, Settings.System.TIME_12_24, "24")
        assertEquals(TimeFormat.F_24_HOURS, clock.getTimeFormat())
        Settings.System.putString(bed.resolver, Settings.System.TIME_12_24, "12")
        assertEquals(TimeFormat.F_12_HOURS, clock.getTimeFormat())
    }
}
