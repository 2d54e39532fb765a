/*
 * Holds the form state for creating or editing an event template and fills it at start. Init
 * fetches the writeable calendars, turns them into CalendarView choices and preselects the
 * default. In CREATE mode the start time is set to now, and then either the event named by eventId
 * is loaded or saveState goes straight to Creating. In any other mode the template to edit is
 * loaded. The Compose states back the form fields, uiState mirrors saveState for the screen, and
 * eventChannel carries save or load outcomes.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.CreateTemplateUseCase
import app.events.EventQueries
import app.events.FeatureHolder
import app.events.GetEventByIdUseCase
import app.events.LabelHolder
import app.events.RepositoryHolder
import app.events.TemplateRepositoryHolder
import app.events.ChannelFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.calendar4.Calendar2
import app.calendar4.DurationOption
import app.calendar4.TemplateCreateRequest
import app.calendar2.EditMode as TemplateMode
import app.calendar2.CalendarView
import app.calendar2.ReminderForm
import app.calendar2.RepeatingForm
import app.calendar4.CalendarColor
import uimodel.toCalendarViews

class EditTemplateViewModel(
    savedStateHandle: SavedStateHandle,
    val templateStore: FeatureHolder,
    val templateUseCase: RepositoryHolder,
    val templateTracker: TemplateRepositoryHolder,
    val templateDefaults: CreateTemplateUseCase,
    val analytics: EventQueries,
    val templateColors: LabelHolder,
    val recurrenceMapper: ChannelFactory,
    val templateEvents: GetEventByIdUseCase
) : ViewModel() {


    /**
     * A missing argument means CREATE; a string matching no TemplateMode constant makes valueOf
     * throw IllegalArgumentException during construction.
     */
    val templateMode: TemplateMode = TemplateMode.valueOf(
        savedStateHandle.get<String>("templateAction") ?: "CREATE"
    )

    var currentTemplate: TemplateCreateRequest? = null
    /**
     * Null when no templateId argument was passed (the route's default, 0, is no saved template's).
     */
    val templateId = savedStateHandle.get<Int>("templateId")?.takeIf { it != 0 }
    /**
     * Init treats both null and 0 as having no source event, so eventId 0 leads to the plain
     * Creating state.
     */
    val eventId = savedStateHandle.get<Long>("eventId")

    var calendars: List<Calendar2> = emptyList()
    var calendarChoices: List<CalendarView> = emptyList()
    val saveState = MutableStateFlow<EditState>(EditState.Loading)
    /**
     * Starts Eagerly in viewModelScope, so it follows saveState from construction on and begins at
     * Loading.
     */
    val uiState = saveState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = EditState.Loading
    )
    /**
     * Buffered, so send can queue results without suspending until the UI collects them, up to the
     * default buffer capacity.
     */
    val eventChannel = Channel<TemplateSaveResult>(Channel.BUFFERED)

    // UI State
    val title = mutableStateOf("")
    val location = mutableStateOf("")
    val startHour = mutableIntStateOf(0)
    val startMinute = mutableIntStateOf(0)
    val duration = mutableStateOf<DurationOption?>(DurationOption.ONE_HOUR)
    val reminders = mutableStateOf(emptyList<ReminderForm>())
    val color = mutableStateOf<CalendarColor?>(null)
    val selectedOption = mutableStateOf<CalendarView?>(null)

    val repeatingForm = mutableStateOf<RepeatingForm?>(null)
    val url = mutableStateOf("")
    val notes = mutableStateOf("")

    init {
        viewModelScope.launch {
            calendars = templateStore.features.getWriteableCalendars()
            calendarChoices = calendars.toCalendarViews()

            // Auto-select default calendar
            val defaultCalendar = templateUseCase.repository.getDefaultCalendar(calendars)
            // Null when no default calendar comes back or its id is not among the choices, which
            // leaves no calendar selected.
            selectedOption.value = calendarChoices.find { it.id == defaultCalendar?.id }

            // Initialize based on mode
            if (templateMode == TemplateMode.CREATE) {
                // Uses the device's default time zone; for example, 14:07 sets startHour to 14 and
                // startMinute to 7.
                val now = java.time.LocalTime.now()
                startHour.intValue = now.hour
                startMinute.intValue = now.minute

                if (eventId != null && eventId != 0L) {
                    // Runs as a separate coroutine, so the outer init block ends without waiting
                    // for the event to load.
                    viewModelScope.launch { loadEventDataSuspend(eventId) }
                } else {
                    saveState.value = EditState.Creating(calendarChoices, false)
                }
            } else {
                viewModelScope.launch { loadTemplateToEditSuspend() }
            }
        }
    }

}
