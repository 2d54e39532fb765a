/*
 * Holds the colour picker's state: it reads the calendar id and the initial colour id from
 * navigation arguments, starts the initial load when it is built, and exposes screen state as a
 * StateFlow plus one-off effects through a buffered channel. Its public mutable fields are shared
 * with helpers: ColorUnlockCheck reads isSubscriber and colorSets and sends into effectChannel,
 * and InitialLoadCoroutine gets the whole view model.
 */
package io.torverel.weekcal.presentation.colors

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import colorscreen.InitialLoadCoroutine
import app.events.ColorSetRepository
import app.events.LabelHolder
import app.events.StoreHolder
import app.events.SubscriptionChecker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.calendar4.Calendar2 as Calendar
import app.calendar4.CalendarColor
import app.calendar4.CustomColorSet

class CustomColorsViewModel(
    savedStateHandle: SavedStateHandle,
    val calendars: StoreHolder,
    val colorSetRepository: ColorSetRepository,
    val colorSetUseCase: LabelHolder,
    val isSubscriber: SubscriptionChecker,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when an argument is missing, so the screen must be
     * opened with both calendarId and selectedColor.
     */
    val calendarId: Long = checkNotNull(savedStateHandle["calendarId"])
    val initialColorId: Long = checkNotNull(savedStateHandle["selectedColor"])

    var calendar: Calendar? = null

    val mutableState = MutableStateFlow<ColorsUiState>(ColorsUiState.Loading)
    val uiState: StateFlow<ColorsUiState> = mutableState
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value)
    val effectChannel = Channel<ColorsUiEffect>(Channel.BUFFERED)

    var selectedColor: CalendarColor? = null

    var colorSets = emptyList<CustomColorSet>()

    init {
        viewModelScope.launch(block = InitialLoadCoroutine(this))
    }
}
