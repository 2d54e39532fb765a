/*
 * Keeps the calendar picker's state, reading its mode and calendarId from navigation arguments and
 * exposing a StateFlow that starts at Loading. Init starts the load that fits the mode. Each user
 * action (toggle, enable or disable all, color choice) writes through an injected use case and
 * then reloads the view state, so the UI follows stored data, not local edits. OnCalendarSelected
 * sets selectedCalendar before it opens the colors screen, and onSelectedColor reads it when a
 * color comes back.
 */
package io.torverel.weekcal.presentation.calendar.picker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdsEngine
import app.calendar.picker.CalendarPickerMode
import app.calendar3.AnalyticsTracker
import app.events.AnalyticsWrapper2
import app.events.FeatureHolder
import app.events.GroupHolder
import app.events.LabelHolder
import app.events.SetCalendarColorUseCase
import app.events.SetCalendarFlagUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.calendar3.findEventById
import app.calendar4.Calendar2 as Calendar
import app.calendar4.PresetColorSets
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    analyticsWrapper: AnalyticsWrapper2,
    private val features: FeatureHolder,
    private val group: GroupHolder,
    internal val calendarRepository: SetCalendarFlagUseCase,
    private val eventsRepository: LabelHolder,
    internal val preferencesStore: SetCalendarColorUseCase,
    val adsEngine: AdsEngine
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException if the argument is missing, and valueOf throws
     * IllegalArgumentException for a string that is not an enum name.
     */
    val pickerMode =
        CalendarPickerMode.valueOf(checkNotNull(savedStateHandle.get<String>("calendarPickerMode")))
    /**
     * Reading the argument as Number accepts an Int or a Long and widens it to Long.
     */
    internal val calendarId = checkNotNull(savedStateHandle.get<Number>("calendarId")).toLong()

    var selectedCalendar: Calendar? = null

    internal val mutableUiState = MutableStateFlow<CalendarPickerState>(CalendarPickerState.Loading)
    /**
     * Eagerly starts sharing at once in viewModelScope, with Loading as the first value.
     */
    val uiState = mutableUiState.stateIn(
        viewModelScope, SharingStarted.Eagerly, mutableUiState.value
    )

    internal var calendars = mutableListOf<Calendar>()

    /**
     * Both branches launch coroutines, so init returns before loading ends and the state stays
     * Loading until then.
     */
    init {
        when (pickerMode) {
            CalendarPickerMode.PICK -> viewModelScope.launch { refreshPickState() }
            CalendarPickerMode.VIEW -> {
                loadCalendars()
            }
        }

        analyticsWrapper.tracker.logEvent("cal_picker_opened");
    }

    fun loadCalendars() = viewModelScope.launch {
        refreshViewState()
    }


    private suspend fun refreshPickState() {
        loadPickState()
    }


    /**
     * selectedCalendar is a plain field, not kept in SavedStateHandle, so a fresh instance holds
     * null and the color is ignored.
     */
    fun onSelectedColor(selectedColor: Long) = viewModelScope.launch {
        val selected = selectedCalendar;
        if (selected != null) {
            // A color that PresetColorSets.isNoColor accepts is passed on as null.
            preferencesStore.setCalendarColor(selected, findEventById(selectedColor)?.takeUnless(PresetColorSets::isNoColor))
            refreshViewState()
        }
    }


    fun onCalendarEnabledChanged(calendar: Calendar, enabled: Boolean) = viewModelScope.launch {
        calendarRepository.setCalendarFlag(calendar, enabled)
        refreshViewState()
    }

    /**
     * The overall buttons pass null for accountName, and the per-owner buttons pass the owner.
     */
    fun enableAllCalendars(accountName: String? = null) = viewModelScope.launch {
        calendarRepository.invokeAll(accountName, true)
        refreshViewState()
    }

    fun disableAllCalendars(accountName: String? = null) = viewModelScope.launch {
        calendarRepository.invokeAll(accountName, false)
        refreshViewState()
    }


    private suspend fun refreshViewState() {
        loadViewState()
    }
}
