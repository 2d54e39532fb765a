/*
 * Loads a week's calendar data in two coroutines and publishes it through one WeekCalendarState
 * flow. A slot job fetches the time-slot map and publishes a Loaded state only while the cached
 * map was still empty, so normally just on the first load. An events job fetches its own slot map,
 * derives all-day events and timed grids from it, and always publishes. selectDate cancels both
 * running jobs before starting new ones for the new date.
 */
package io.torverel.weekcal.presentation.calendar.weekly

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.AllDayEvent
import app.calendar4.DayGrid
import app.calendar4.TimeSlot
import app.events.TimeFormatProvider
import app.events.DispatcherHolder
import app.events.GetWeeklyEventsByDayUseCase
import app.events.ClockHolder
import app.events.ClockHolder2
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WeekCalendarViewModel(
  private val timeSlotLoader: ClockHolder2,
  private val timeSlotMapLoader: GetWeeklyEventsByDayUseCase,
  private val allDayEventsLoader: DispatcherHolder,
  private val timedEventsLoader: ClockHolder,
  private val timeFormatProvider: TimeFormatProvider,
) : ViewModel() {
  private val state = MutableStateFlow<WeekCalendarState>(WeekCalendarState.Loading)

  /**
   * Eagerly shared in viewModelScope and seeded with the current value, so collectors see Loading
   * before any load finishes.
   */
  val stateFlow =
    state.stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = state.value,
    )

  /**
   * Last loaded values, copied into each published state; while timeSlotMap is empty, the slot job
   * publishes its own result.
   */
  private var timeSlotMap: Map<Pair<Int, Int>, TimeSlot> = mapOf()
  private var allDayEvents: List<AllDayEvent> = emptyList()
  private var timedEvents: Map<Int, DayGrid> = mapOf()

  private var visibleDate: LocalDate = LocalDate.now()

  private var slotJob: Job? = null
  private var eventsJob: Job? = null

  init {
    slotJob = viewModelScope.launch {
      val empty = timeSlotMap.isEmpty()
      timeSlotMap = timeSlotLoader(date = visibleDate)
      // Only the first load publishes here; later states come from the events load.
      if (empty) {
        state.value = WeekCalendarState.Loaded(
          currentlyVisibleDate = visibleDate,
          timeSlotMap = timeSlotMap,
          allDayEventsTable = allDayEvents,
          timedEventsGrid = timedEvents,
          timeFormat = timeFormatProvider(),
        )
      }
    }
  }

  /**
   * Records the date as visible and restarts both loads for it; the events job publishes the new
   * date even when the slot job does not.
   */
  fun selectDate(date: LocalDate) {
    visibleDate = date
    slotJob?.cancel()
    eventsJob?.cancel()

    slotJob = viewModelScope.launch {
      val empty = timeSlotMap.isEmpty()
      timeSlotMap = timeSlotLoader(date = date)
      if (empty) {
        state.value = WeekCalendarState.Loaded(
          currentlyVisibleDate = date,
          timeSlotMap = timeSlotMap,
          allDayEventsTable = allDayEvents,
          timedEventsGrid = timedEvents,
          timeFormat = timeFormatProvider(),
        )
      }
    }

    eventsJob = viewModelScope.launch {
      val timeSlotMapTemp =
        timeSlotMapLoader(date = date)

      allDayEvents =
        allDayEventsLoader(
          timeSlotMap = timeSlotMapTemp,
          lastDayOfMonth = date,
        )

      timedEvents =
        timedEventsLoader(
          timeSlotMap = timeSlotMapTemp,
        )

      // Uses the cached timeSlotMap, not timeSlotMapTemp, so the published slots come from the
      // slot job's last completed load.
      state.value = WeekCalendarState.Loaded(
        currentlyVisibleDate = date,
        timeSlotMap = timeSlotMap,
        allDayEventsTable = allDayEvents,
        timedEventsGrid = timedEvents,
        timeFormat = timeFormatProvider(),
      )
    }
  }
}
