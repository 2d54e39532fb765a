package io.torverel.weekcal.presentation.event.details

import app.calendar3.RandomEventKt
import app.calendar3.findCalendarColor
import app.calendar4.Calendar2
import app.calendar4.CalendarColor
import app.calendar4.CalendarEvent
import app.calendar4.EventAlarm
import app.calendar4.Reminder
import app.calendar4.ReminderOption
import app.events.LabelHolder
import app.events.SubscriptionChecker
import calendar.deleteClicked

/*
 * The names the details code reads the event, its calendar, reminders and colour presets under,
 * over the members that hold them.
 */

/** The colour presets the details look an event's colour up in. */
internal val LabelHolder.colors: RandomEventKt get() = label

/** The preset colour whose value is [argb] (see findCalendarColor), or null. */
internal fun RandomEventKt.findByValue(argb: Long): CalendarColor? = findCalendarColor(argb)

/** Whether the event ends on a later day than it starts (see CalendarEvent.spansMultipleDays()). */
internal val CalendarEvent.spansMultipleDays: Boolean get() = spansMultipleDays()

/** The calendar's name as the provider gives it. */
internal val Calendar2.displayName: String get() = name

/** The event's link (the provider's CUSTOM_APP_URI). */
internal val EventAlarm.value: String get() = customAppUri

/** Minutes before the event. */
internal val Reminder.offset: Int get() = minutes

/** The preset for [minutes] (ReminderOption.fromMinutes), or null. */
internal fun ReminderOption.Companion.find(minutes: Int): ReminderOption? = fromMinutes(minutes)

/** The subscription check the details' actions are gated by. */
val EventDetailsViewModel.subscriptionChecker: SubscriptionChecker get() = isSubscriber

/** The delete confirmed in the dialog (calendar/DeleteClickedCoroutine). */
internal suspend fun EventDetailsViewModel.onDeleteEventClicked() = deleteClicked()
