/*
 * Lays out one day's timed events into a DayGrid through buildTimeSlots.
 */
package app.events

import app.calendar4.CalendarEvent

suspend fun parseDailyTimedEvents(dailyTimedEvents: List<CalendarEvent>) = buildTimeSlots(dailyTimedEvents)
