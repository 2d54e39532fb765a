package io.torverel.weekcal.presentation.calendar.types

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ConfigHolder
import app.events.SettingsHolder
import app.events.SubscriptionChecker
import app.events.TemplateTypeSyncUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CalendarTypesViewModel(
    private val repository: ConfigHolder,
    private val preferences: SettingsHolder,
    private val calendarTypes: TemplateTypeSyncUseCase,
    private val isSubscriber: SubscriptionChecker,
) : ViewModel() {
    private val selectionState = MutableStateFlow<CalendarTypesState>(CalendarTypesState.Loading)
    /**
     * Eager sharing starts at once, so uiState reads Loading until the first refresh writes View.
     */
    val uiState = selectionState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        selectionState.value
    )

    init {
        refresh()
    }

    fun refresh() {
        // Each call launches its own coroutine, so overlapping refreshes may finish in any order
        // and the last one wins.
        viewModelScope.launch {
            selectionState.value = CalendarTypesState.View(calendarTypes(), isSubscriber())
        }
    }
}
