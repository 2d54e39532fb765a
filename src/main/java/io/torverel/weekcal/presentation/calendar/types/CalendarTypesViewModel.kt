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
import app.calendar4.CalendarViewMode

class CalendarTypesViewModel(
    private val repository: ConfigHolder,
    internal val preferences: SettingsHolder,
    private val calendarTypes: TemplateTypeSyncUseCase,
    internal val isSubscriber: SubscriptionChecker,
) : ViewModel() {
    internal val selectionState = MutableStateFlow<CalendarTypesState>(CalendarTypesState.Loading)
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
            RefreshCalendarTypes(this@CalendarTypesViewModel)()
        }
    }

    /**
     * Remembers [type] as the view type the calendar shows (TemplateTypeSyncUseCase), then marks it
     * as the chosen one. A locked type (premium, and the user does not subscribe) is not taken.
     */
    suspend fun updateCalendarType(type: CalendarViewMode) {
        if (type.isPremium && !isSubscriber.isSubscribed()) return
        calendarTypes(type)
        RefreshCalendarTypes(this)()
    }
}
