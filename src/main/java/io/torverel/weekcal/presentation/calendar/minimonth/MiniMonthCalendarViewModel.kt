/*
 * Loads a month of events, grouped by day, for the mini-month calendar. selectDate records the
 * date, cancels any running load and fetches the month's events on the clock's dispatcher. It
 * stores them in dailyEvents before publishing a Loaded state through uiStateFlow, which begins as
 * Loading.
 */
package io.torverel.weekcal.presentation.calendar.minimonth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar4.DailyEvents
import app.events.EventQueryBundle
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MiniMonthCalendarViewModel(private val eventRepository: EventQueryBundle) : ViewModel() {
    private var currentlyVisibleDate: LocalDate = LocalDate.now()
    private var loadJob: Job? = null
    private var dailyEvents: Map<LocalDate, DailyEvents> = mapOf()
    private val uiState: MutableStateFlow<MiniMonthCalendarState> = MutableStateFlow(MiniMonthCalendarState.Loading)
    val uiStateFlow: StateFlow<MiniMonthCalendarState> = uiState.stateIn(viewModelScope, SharingStarted.Eagerly, MiniMonthCalendarState.Loading)

    fun selectDate(date: LocalDate) {
        currentlyVisibleDate = date
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Reads currentlyVisibleDate when the coroutine runs, not the date argument, so it
            // uses whatever date the latest selectDate call stored.
            dailyEvents = withContext(eventRepository.clock.dispatcher()) {
                getMonthlyEventsByDay(currentlyVisibleDate, eventRepository = eventRepository)
            }
            uiState.value = MiniMonthCalendarState.Loaded(currentlyVisibleDate = currentlyVisibleDate, dailyEvents = dailyEvents)
        }
    }
}
