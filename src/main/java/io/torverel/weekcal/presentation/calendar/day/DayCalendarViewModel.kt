/*
 * Loads one day's events for the day calendar and publishes them as a DayCalendarState. selectDate
 * cancels any running load and fetches the day's events on the repository's dispatcher. It then
 * turns the timed events into a grid on the formatter's dispatcher and replaces uiState with a
 * Loaded state. Observers read that state through uiStateFlow, which starts as Loading.
 */
package io.torverel.weekcal.presentation.calendar.day

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.DayEventsUseCase
import app.events.parseDailyTimedEvents
import app.events.FormatterHolder
import app.events.TimeFormatProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DayCalendarViewModel(
    private val eventRepository: DayEventsUseCase,
    private val timedEventsLoader: FormatterHolder,
    private val timeFormatProvider: TimeFormatProvider,
) : ViewModel() {
    private var currentlyVisibleDate: LocalDate = LocalDate.now()
    private var loadJob: Job? = null
    private val uiState: MutableStateFlow<DayCalendarState> = MutableStateFlow(DayCalendarState.Loading)
    /**
     * Started eagerly in viewModelScope, so it mirrors uiState from creation and shows Loading
     * until the first selectDate finishes.
     */
    val uiStateFlow: StateFlow<DayCalendarState> = uiState.stateIn(viewModelScope, SharingStarted.Eagerly, DayCalendarState.Loading)

    fun selectDate(date: LocalDate) {
        currentlyVisibleDate = date
        // The coroutine loads the date it was started for; any earlier load is cancelled.
        loadJob?.cancel()
        // Each step inside uses the date argument rather than the field, so a result always
        // matches the date this call asked for.
        loadJob = viewModelScope.launch {
            val dailyEvents = withContext(eventRepository.dispatchers.dispatcher()) {
                getDailyEvents(date, eventRepository = eventRepository)
            }

            val allDayEvents = dailyEvents.allDayEvents
            val dailyTimedEvents = dailyEvents.timedEvents

            val parsedTimedEvents = withContext(timedEventsLoader.formatter.dispatcher()) {
                parseDailyTimedEvents(dailyTimedEvents = dailyTimedEvents)
            }

            uiState.value = DayCalendarState.Loaded(
                currentlyVisibleDate = date,
                allDayEvents = allDayEvents,
                timedEventsGrid = parsedTimedEvents,
                timeFormat = timeFormatProvider.getTimeFormat()
            )
        }
    }
}
