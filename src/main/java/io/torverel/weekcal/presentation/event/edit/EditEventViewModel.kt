package io.torverel.weekcal.presentation.event.edit

import reminder.ui.getReminderLabelRes
import app.calendar4.ReminderOption
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar2.CalendarView
import app.calendar2.DurationPresetChangedEffect
import app.calendar2.EditMode
import app.calendar2.ReminderForm
import app.calendar2.RepeatingForm
import app.calendar3.findEventById
import app.calendar4.Calendar2
import app.calendar4.CalendarColor
import app.calendar4.CalendarEvent
import app.calendar4.DurationOption
import app.calendar4.TimeFormat
import app.events.ChannelFactory
import app.events.CreateEventUseCase
import app.events.DateFormatter
import app.events.EventSaver
import app.events.FeatureHolder
import app.events.GetEventByIdUseCase
import app.events.LabelHolder
import app.events.RepositoryHolder
import app.events.TemplateRepositoryHolder
import app.events.TemplateTypeRepositoryHolder
import app.events.TimeFormatProvider
import app.util.DateUtils
import io.torverel.weekcal.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uimodel.toCalendarViews
import java.time.LocalDateTime
import kotlin.math.abs

/**
 * The event form (EditEventRoute): creates an event (route createEvent/CREATE, optionally at the
 * "timestamp" given) or edits one (editEvent/UPDATE/{eventId}). The fields are held as Compose
 * state; the helpers of this package (…Reference, …Lambda, …Coroutine) and the effects of
 * app.calendar2 carry out the edits.
 *
 * The field names follow the use cases' arguments in the order the form passes them: [description]
 * holds the event's location, [location] its link (URL) and [notes] its description.
 */
class EditEventViewModel(
    savedStateHandle: SavedStateHandle,
    val dateFormatter: DateFormatter,
    timeFormatProvider: TimeFormatProvider,
    val calendarFeatures: FeatureHolder,
    val eventRepository: CreateEventUseCase,
    val colorRepository: LabelHolder,
    val accountRepository: GetEventByIdUseCase,
    val eventSaver: EventSaver,
    val setLastCalendarIdUseCase: RepositoryHolder,
    val calendarTypeRepository: TemplateTypeRepositoryHolder,
    val templateRepository: TemplateRepositoryHolder,
    val recurrenceMapper: ChannelFactory,
) : ViewModel() {

    /** CREATE unless the route says otherwise; an unknown name makes valueOf throw. */
    val editAction: EditMode = EditMode.valueOf(savedStateHandle.get<String>("editEventAction") ?: "CREATE")

    /**
     * The event to edit. An expanded occurrence of a repeating event carries its master's id
     * negated: the form then edits the master, that is the whole series.
     */
    val eventId: Long? = savedStateHandle.get<Long>("eventId")?.let { abs(it) }

    /** Where a new event starts: the route's timestamp (a tapped slot), else now. */
    val startTimestamp: Long = savedStateHandle.get<Long>("timestamp") ?: System.currentTimeMillis()

    val timeFormat: TimeFormat = timeFormatProvider.getTimeFormat()

    /** The event being edited, once loaded (UPDATE only). */
    var event: CalendarEvent? = null

    /** The calendars an event can be saved in (writable ones), and the same as the form lists them. */
    var events: List<Calendar2> = emptyList()
    var calendars: List<CalendarView> = emptyList()

    /** True while the form still has to show the keyboard on the title (new events only). */
    var isCreating: Boolean = editAction == EditMode.CREATE

    val uiStateHolder = MutableStateFlow<TitleValidation>(TitleValidation.Loading)
    val uiStateFlow: StateFlow<TitleValidation> = uiStateHolder.asStateFlow()

    /** Results of saving (and of loading the event to edit), each received once by the route. */
    val eventChannel = Channel<EventResult>(Channel.BUFFERED)

    val title = mutableStateOf("")
    val description = mutableStateOf("")
    val location = mutableStateOf("")
    val notes = mutableStateOf("")
    val allDay = mutableStateOf(false)
    val startTime = mutableStateOf(
        DateUtils.epochMillisToSystemLocalDateTime(startTimestamp).withSecond(0).withNano(0)
    )
    private val endTime = mutableStateOf(startTime.value.plusHours(1))
    val durationPreset = mutableStateOf<DurationOption?>(DurationOption.ONE_HOUR)
    val reminders = mutableStateOf<List<ReminderForm>>(emptyList())
    val repeatingForm = mutableStateOf<RepeatingForm?>(null)
    val selectedAccount = mutableStateOf<CalendarColor?>(null)
    val selectedCalendar = mutableStateOf<CalendarView?>(null)

    val startDateTime: LocalDateTime get() = startTime.value
    val endDateTime: LocalDateTime get() = endTime.value

    init {
        viewModelScope.launch {
            events = calendarFeatures.features.getWriteableCalendars()
            calendars = events.toCalendarViews()
            val defaultCalendar = setLastCalendarIdUseCase.repository.getDefaultCalendar(events)
            selectedCalendar.value = calendars.find { it.id == defaultCalendar?.id }
            if (editAction == EditMode.CREATE) {
                uiStateHolder.value = TitleValidation.Creating(calendars, title.value.isNotBlank())
            } else {
                LoadEventToEditCoroutine()
            }
        }
    }

    fun isAllDay(): Boolean = allDay.value

    fun getStartTime(): LocalDateTime = startTime.value

    fun getDurationPreset(): DurationOption? = durationPreset.value

    fun setEndTime(time: LocalDateTime) {
        endTime.value = time
    }

    /** Sets the start's hour and minute; the end follows as after a new start date. */
    fun updateStartTime(hour: Int, minute: Int) {
        startTime.value = startTime.value.withHour(hour).withMinute(minute).withSecond(0).withNano(0)
        val preset = getDurationPreset()
            ?: if (isAllDay()) DurationOption.ONE_DAY else DurationOption.ONE_HOUR
        applyDurationPreset(preset)
    }

    /** Selects [preset] and moves the end to the start plus its length. */
    fun applyDurationPreset(preset: DurationOption) = DurationPresetChangedEffect(this, preset)()

    fun onTitleUpdated(title: String) = TitleChangedReference(this)(title)

    fun onDescriptionUpdated(location: String) = LocationUpdatedReference(this)(location)

    fun onLocationUpdated(url: String) = UrlChangedReference(this)(url)

    fun onNotesUpdated(notes: String) = NotesChangedReference(this)(notes)

    fun onAllDayChanged(isAllDay: Boolean) = ConfirmEnabledReference(this)(isAllDay)

    fun onDurationPresetChanged(preset: DurationOption) = ReminderSelectedReference(this)(preset)

    fun onStartDateSelected(millis: Long) = StartDateChangedReference(this)(millis)

    fun onStartTimeSelected(hourMinute: Pair<Int, Int>) = TimeSelectedLambda(this)(hourMinute)

    fun onEndDateSelected(millis: Long) = EndDateChangedRef(this)(millis)

    fun onEndTimeSelected(hourMinute: Pair<Int, Int>) = TimeSelectedHandler(this)(hourMinute)

    /** The calendar chosen in the calendar picker; an id the form does not offer changes nothing. */
    fun selectCalendar(calendarId: Long) {
        calendars.find { it.id == calendarId }?.let { selectedCalendar.value = it }
    }

    /**
     * Fills the form from the template chosen in the template picker: title, location, start time
     * (on the form's start date), duration, colour, calendar, repeat rule, link, notes, reminders.
     */
    fun applyTemplate(templateId: Int) {
        viewModelScope.launch {
            val template = templateRepository.repository.getTemplateById(templateId) ?: return@launch
            onTitleUpdated(template.title)
            description.value = template.location.orEmpty()
            if (template.startHour != null && template.startMinutes != null) {
                startTime.value = startTime.value.withHour(template.startHour).withMinute(template.startMinutes)
                    .withSecond(0).withNano(0)
            }
            template.durationSeconds?.let(DurationOption::fromSeconds)?.let { applyDurationPreset(it) }
                ?: applyDurationPreset(getDurationPreset() ?: DurationOption.ONE_HOUR)
            selectedAccount.value = template.customColor?.let(::findEventById)
            selectCalendar(template.calendarId)
            repeatingForm.value = recurrenceMapper.toRepeatingForm(template.repeatRules)
            location.value = template.url.orEmpty()
            notes.value = template.notes.orEmpty()
            // Labelled like the reminders of a loaded event (LoadEventToEditCoroutine).
            reminders.value = template.reminders.map {
                ReminderForm(ReminderOption.fromMinutes(it.minutes)?.let { option -> getReminderLabelRes(option) } ?: R.string.customize, it.minutes)
            }
        }
    }

    /** Saves: creates or updates the event; the result arrives on [eventChannel]. */
    fun onSaveClicked() {
        viewModelScope.launch { OnConfirmClickedCoroutine(this@EditEventViewModel).run() }
    }
}

/** The date as the form shows it (see DateFormatter). */
fun LocalDateTime.toDateString(): String = DateFormatter().toDateString(this)

/** The time as the form shows it, in [timeFormat] (see DateFormatter). */
fun LocalDateTime.toTimeString(timeFormat: TimeFormat): String = DateFormatter().toTimeString(this, timeFormat)
