package app.calendar3

import app.autocolor.FenbeTorDbProvider
import app.autocolor.toAutoColorModel
import app.fenbetor.state.ColorMapHolder
import app.calendar.provider.CalendarEventReader
import app.calendar.provider.deleteEvent
import app.calendar.provider.getEventById
import app.calendar.provider.getEventsForTimeRange
import app.calendar.provider.insertEvent
import app.calendar.provider.updateEvent
import app.calendar4.AutoColor
import app.calendar4.AutomationFields
import app.calendar4.AutomationRules
import app.calendar4.AutomationValue
import app.calendar4.Calendar2
import app.calendar4.CalendarEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.prefs.GetEventCustomColor
import app.prefs.SetEventCustomColor
import app.prefs.SharedPrefsDataProvider

/**
 * Repository for calendar events: loads them from the calendar provider, applies custom
 * and automatic colors, and keeps the results in an in-memory cache.
 */
class EventsRepository(
    private val dataSource: CalendarEventReader,
    private val memorySource: ColorMapHolder,
    private val remoteSource: SharedPrefsDataProvider,
    private val eventDao: FenbeTorDbProvider
) {
    /**
     * Returns the stored custom color if nonzero, else the first matching automation's color, else
     * 0.
     */
    suspend fun colorForEvent(
        fenbeTor: List<AutoColor>,
        event: CalendarEvent
    ): Long {
        // A stored custom color takes precedence over the automatic color rules.
        val customColor = withContext(
            remoteSource.dispatchers.io()
        ) { GetEventCustomColor(remoteSource, event.id)() }
        // A zero result means no custom color is stored for this event.
        if (customColor != 0L) return customColor

        // List order sets priority: the first rule that matches decides the color.
        return fenbeTor.firstNotNullOfOrNull { automation ->
            val setting = automation.setting
            val matchesCriteria = when (setting.rule) {
                AutomationRules.CONTAINS -> {
                    val fieldValue = when (setting.field) {
                        AutomationFields.TITLE -> event.title
                        AutomationFields.LOCATION -> event.location
                        AutomationFields.NOTES -> event.description
                    }
                    // Case-insensitive substring match; a null field never matches.
                    fieldValue?.contains(setting.value, true) ?: false
                }
                AutomationRules.IS -> {
                    // An unrecognised value string becomes null instead of throwing, so the rule
                    // simply fails to match.
                    val matchValue = runCatching { AutomationValue.valueOf(setting.value) }.getOrNull()
                    // Comparing with true lets a null allDay count as not all-day.
                    matchValue == AutomationValue.ALL_DAY && event.allDay == true
                }

                AutomationRules.HAS -> {
                    val matchValue = runCatching { AutomationValue.valueOf(setting.value) }.getOrNull()
                    matchValue == AutomationValue.NOTES && !event.description.isNullOrEmpty()
                }
            }

            if (matchesCriteria) automation.color else null
        } ?: 0
    }

    suspend fun getEventById(
        eventId: Long,
        calendars: List<Calendar2>
    ): CalendarEvent? {
        // On a cache hit the event is returned as stored, and colors are not recomputed.
        return memorySource.entries[eventId] ?: run {
            val fenbeTor = eventDao.allFenbeTor.first().map { it.toAutoColorModel() }
            val event = withContext(
                dataSource.repository.io()
            ) { dataSource.getEventById(eventId, calendars) } ?: return null
            val color = colorForEvent(fenbeTor, event)
            withColor(event, color).also {
                memorySource.entries[it.id] = it
            }
        }
    }

    suspend fun getEventsForTimeRange(
        startMillis: Long,
        endMillis: Long,
        calendars: List<Calendar2>
    ): List<CalendarEvent> {
        // Auto colors are loaded once per call and shared by every event in the range.
        val fenbeTor = eventDao.allFenbeTor.first().map { it.toAutoColorModel() }
        val events = withContext(
            dataSource.repository.io()
        ) { dataSource.getEventsForTimeRange(startMillis, endMillis, calendars) }.map { event ->
            val color = colorForEvent(fenbeTor, event)
            withColor(event, color)
        }
        for (event in events) {
            memorySource.entries[event.id] = event
        }
        return events
    }

    suspend fun insertEvent(event: CalendarEvent): CalendarEvent? {
        val inserted = withContext(dataSource.repository.io()) { dataSource.insertEvent(event) }
            ?: return null
        // The custom color is keyed by the id from the insert, so it can only be saved afterwards.
        val finalEvent = if (event.color != 0L) {
            withContext(
                remoteSource.dispatchers.io()
            ) { SetEventCustomColor(remoteSource, inserted.id, event.color)() }
            withColor(inserted, event.color)
        } else withColor(inserted, 0L)

        // Cached under the id from the insert, replacing any entry with that id.
        return finalEvent.also {
            memorySource.entries[it.id] = it
        }
    }

    suspend fun updateEvent(event: CalendarEvent): CalendarEvent? {
        val updated = withContext(dataSource.repository.io()) { dataSource.updateEvent(event) }
            ?: return null
        if (updated.color != 0L) {
            withContext(
                remoteSource.dispatchers.io()
            ) { SetEventCustomColor(remoteSource, updated.id, event.color)() }
        }
        // An update without a colour keeps the custom colour stored before.
        return withColor(updated, updated.color.takeIf { it != 0L } ?: updated.customReminder).also {
            memorySource.entries[it.id] = it
        }
    }

    /**
     * Deletes the event with its reminders from the calendar provider, forgets its custom colour
     * and drops it from the cache. Returns false when the provider deleted nothing (no such row,
     * an expanded instance of a repeating event, or a refused call).
     */
    suspend fun cancelEvent(eventId: Long): Boolean {
        val deleted = withContext(dataSource.repository.io()) { dataSource.deleteEvent(eventId) }
        memorySource.entries.remove(eventId)
        withContext(remoteSource.dispatchers.io()) { SetEventCustomColor(remoteSource, eventId, 0L)() }
        return deleted is Int && deleted > 0
    }

    /**
     * The event with its custom or rule colour (0 when it has none) as customReminder, and as
     * color the one it is shown in: that colour, else the event's own, else its calendar's.
     */
    private fun withColor(event: CalendarEvent, customColor: Long): CalendarEvent =
        event.copy(customReminder = customColor).let { it.copy(color = it.effectiveReminder()) }
}
