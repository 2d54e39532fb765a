/*
 * Turns a calendar event into the details screen state. It stores the raw event, matches its
 * effective reminder value against the label colors, and formats the period in the event's own
 * time zone. It then publishes a Success state holding the resulting EventView.
 */
package io.torverel.weekcal.presentation.event.details

import androidx.compose.ui.graphics.Color
import app.util.toLocalDateTime as epochMillisToLocalDateTime
import io.torverel.weekcal.R
import app.calendar4.CalendarEvent
import app.calendar4.ReminderOption
import reminder.ui.getReminderLabelRes as labelRes
import calendar.ColorView
import calendar.EventView
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal fun EventDetailsViewModel.initEvent(event: CalendarEvent) {
    // Set before anything else, so it stays set even if building the view below throws.
    currentEvent = event

    // Null when no label color matches the effective reminder value, which leaves customColor
    // null.
    val calendarColor = eventRepository.colors.findByValue(event.effectiveReminder())
        ?.let { label -> ColorView(Color(label.value), labelRes = label.nameRes) }

    // ZoneId.of throws for a timezone string that is not a valid zone id, and state then stays
    // unchanged.
    val start = event.startTime.epochMillisToLocalDateTime(ZoneId.of(event.timezone))
    val end = event.endTime.epochMillisToLocalDateTime(ZoneId.of(event.timezone))

    // All-day and multi-day events show two formatted dates joined by a newline and "to". Other
    // events show the start date, then "from" the start time "to" the end time.
    val period = if (event.allDay || event.spansMultipleDays) {
        val formatter = DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy")
        "${formatter.format(start)}\nto ${formatter.format(end)}"
    } else {
        val formatter = DateTimeFormatter.ofPattern("EEEE, MMM d, yyyy")
        // Only the start's date is printed in this branch; the times use the pattern read at
        // construction.
        val timeFormatter = DateTimeFormatter.ofPattern(timeFormat.pattern)
        "${formatter.format(start)}\nfrom ${timeFormatter.format(start)} to ${
            timeFormatter.format(
                end
            )
        }"
    }

    // The new val is not in scope in its own initializer, so the arguments read the parameter.
    // Delete needs access level 600 or more and edit needs 500 or more. The alert falls back to
    // the short alert title when no option matches.
    val event = EventView(
        title = event.title,
        period = period,
        calendarColor = Color(event.effectiveReminder()),
        location = event.location,
        calendar = ColorView(color = Color(event.calendar.color), label = event.calendar.displayName),
        // A missing first reminder is looked up as offset -1
        alert = ReminderOption.Companion.find(event.reminders.firstOrNull()?.offset ?: -1)
            ?.labelRes() ?: R.string.alert_title_short,
        customColor = calendarColor,
        url = event.alarm?.value.orEmpty(),
        description = event.description,
        canDelete = event.calendar.accessLevel >= 600,
        canEdit = event.calendar.accessLevel >= 500,
        canAddToTemplate = isSubscriber.isSubscribed(),
    )

    // Replaces whatever state was there, so state collectors receive the new view.
    _state.value = EventDetailsState.Success(event)
}
