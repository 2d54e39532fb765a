package app.events

import android.content.ContentValues
import android.provider.CalendarContract.Events
import app.calendar3.CalendarTestBed
import app.util.AppConfigs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone

/** The week page's all-day band: events in lanes, each with its first day and span in the week. */
@RunWith(RobolectricTestRunner::class)
class AllDayLanesTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    private lateinit var bed: CalendarTestBed

    @Before
    fun setUp() {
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

    @Test
    fun overlappingDaysTakeAnotherLane_andSpansAreClippedToTheWeek() = runBlocking {
        val work = bed.addCalendar("Work", 0xFFD32F2FL)
        fun allDay(title: String, first: LocalDate, days: Long) = bed.resolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, work)
            put(Events.TITLE, title)
            put(Events.ALL_DAY, 1)
            put(Events.EVENT_TIMEZONE, "UTC")
            put(Events.DTSTART, first.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
            put(Events.DTEND, first.plusDays(days).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        })
        // The week of Sunday 13 December 2026; the trip began on the Friday before.
        allDay("Trip", LocalDate.of(2026, 12, 11), 4)
        allDay("Conference", LocalDate.of(2026, 12, 14), 3)
        allDay("Holiday", LocalDate.of(2026, 12, 15), 1)
        allDay("Retro", LocalDate.of(2026, 12, 17), 1)

        val week = LocalDate.of(2026, 12, 16)
        val byDay = GetWeeklyEventsByDayUseCase(GetEventsForTimeRangeUseCase(bed.events(), bed.calendars()), AppConfigs.provider)(week)
        val lanes = DispatcherHolder(AppConfigs.provider)(byDay, week)

        assertEquals(
            listOf(
                listOf(Triple("Trip", 0, 2), Triple("Holiday", 2, 1), Triple("Retro", 4, 1)),
                listOf(Triple("Conference", 1, 3)),
            ),
            lanes.map { lane -> lane.items.map { Triple(it.event.title, it.offset, it.span) } },
        )
    }
}
