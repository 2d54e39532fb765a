package app.events

import app.calendar4.CalendarEvent
import app.calendar4.DailyEvents
import app.util.ConfigProvider
import java.time.LocalDate
import kotlinx.coroutines.withContext
import model.AllDayEvent

/**
 * Holds a ConfigProvider, exposed read-only under the name dispatcher; as the week page's all-day
 * loader it puts the week's all-day and multi-day events into lanes.
 */
class DispatcherHolder(val dispatcher: ConfigProvider) {
    /**
     * [timeSlotMap] holds the week's days 0..6, so an event's span is already clipped to the week:
     * it covers the days it is listed on. Longer events get a lane first; each event goes into the
     * first lane where none of its days is taken. [lastDayOfMonth] is the page's date, which the
     * week's days already bound.
     */
    suspend operator fun invoke(
        timeSlotMap: Map<Int, DailyEvents>,
        lastDayOfMonth: LocalDate,
    ): List<AllDayEvent> = withContext(dispatcher.dispatcher()) {
        val days = linkedMapOf<CalendarEvent, MutableList<Int>>()
        for (day in 0..6) {
            timeSlotMap[day]?.allDayEvents?.forEach { days.getOrPut(it) { mutableListOf() } += day }
        }
        val items = days.map { (event, onDays) ->
            AllDayEvent.Item(event, onDays.min(), onDays.max() - onDays.min() + 1)
        }.sortedWith(compareBy<AllDayEvent.Item> { it.offset }.thenByDescending { it.span })

        val lanes = mutableListOf<MutableList<AllDayEvent.Item>>()
        for (item in items) {
            val lane = lanes.firstOrNull { lane ->
                lane.none { it.offset < item.offset + item.span && item.offset < it.offset + it.span }
            } ?: mutableListOf<AllDayEvent.Item>().also { lanes += it }
            lane += item
        }
        lanes.map { AllDayEvent(it) }
    }
}
