/*
 * Draws one pager page of the calendar and picks the weekly, monthly or daily page from the load
 * state's view mode. Each mode fetches its own Hilt view model keyed by the page index. Each mode
 * also starts two effects: one when the page enters composition, and one that reruns whenever the
 * force-refresh flag changes. Event click handlers are built from selectedSheet and sheetVisible.
 * The weekly and daily scroll callbacks share page, the pager state and pageIndex.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
import io.torverel.weekcal.presentation.calendar.day.showDayCalendarPage
import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthPage
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarPage
import app.calendar4.CalendarEvent
import app.calendar4.CalendarViewMode

@Composable
internal fun CalendarPageContent(
    viewModel: CalendarViewModel,
    selectedSheet: MutableState<CalendarEvent?>,
    sheetVisible: MutableState<Boolean>,
    selectionHandler: PagerState,
    pageIndex: MutableState<Int>,
    uiState: State<CalendarLoadState>,
    navController: NavHostController,
    page: Int,
) {
    // The date comes from the view model for this page index, and the same value goes to both
    // effects and to the page composable.
    val pageDate = viewModel.dateForPage(page)
    // True only for a LoadedState whose isForceRefresh is set; a LoadingState, or a loaded state
    // with the flag off, gives false.
    val shouldAutoScroll =
        (uiState.value as? CalendarLoadState.LoadedState)?.isForceRefresh ?: false
    when (uiState.value.type) {
        CalendarViewMode.WEEKLY -> {
            val key = page.toString()
            // Keying by the page text gives page 3 the view model stored under "3", separate from
            // page 4's, and the same instance back on recomposition.
            val weekViewModel = hiltViewModel<WeekCalendarViewModel>(key = key)
            // Keyed on Unit, so it starts once when this branch enters composition and is not
            // restarted by recomposition.
            LaunchedEffect(Unit) { ConditionalWeekRefreshRoutine(viewModel, weekViewModel, pageDate).invoke() }
            // Also runs on first composition; each change of the flag cancels the running
            // coroutine and starts a new one with the new value.
            LaunchedEffect(shouldAutoScroll) {
                SubscriberRefreshRoutine(shouldAutoScroll, viewModel, weekViewModel, pageDate).invoke()
            }
            // Remembered on the two state objects, so the page receives the same handler instance
            // across recompositions.
            val eventClickHandler = remember(selectedSheet, sheetVisible) {
                EventSelectedHandler(selectedSheet, sheetVisible)
            }
            // Not remembered, so a new handler object is made on every recomposition, unlike the
            // ones wrapped in remember.
            val navigationHandler = TimeSlotCreateHandler(navController, viewModel)
            val calendarAction = DateSelectionHandler(viewModel)
            val pagerScrollAction = remember(page, selectionHandler, pageIndex) {
                PendingIndexProvider(page, selectionHandler, pageIndex)
            }
            val scrollHandler = remember(page, selectionHandler, pageIndex) {
                IndexStateUpdater(page, selectionHandler, pageIndex)
            }
            WeekCalendarPage(
                viewModel = weekViewModel,
                date = pageDate,
                onEventClicked = eventClickHandler,
                onTimeSlotClicked = navigationHandler,
                onDateDoubleTapped = calendarAction,
                scrollPosition = pagerScrollAction,
                updateScrollPosition = scrollHandler,
            )
        }

        // The monthly page takes no scroll-position callbacks, and its long-press and
        // date-selection handlers are built anew on each recomposition.
        CalendarViewMode.MONTHLY -> {
            val key = page.toString()
            val monthViewModel = hiltViewModel<MiniMonthCalendarViewModel>(key = key)
            LaunchedEffect(Unit) { CalendarRouteMiniMonthSyncContinuation(viewModel, monthViewModel, pageDate).run() }
            LaunchedEffect(shouldAutoScroll) {
                CalendarRouteResetContinuation(shouldAutoScroll, viewModel, monthViewModel, pageDate).run()
            }
            val onEventClick = remember(selectedSheet, sheetVisible) { ShowEventAction(selectedSheet, sheetVisible) }
            MiniMonthPage(
                monthViewModel,
                pageDate,
                onEventClick,
                DayLongPressHandler(navController, viewModel),
                DateSelectionHandler(viewModel),
            )
        }

        CalendarViewMode.DAILY -> {
            val key = page.toString()
            val dayViewModel = hiltViewModel<DayCalendarViewModel>(key = key)
            // The daily routines are invoked with the effect's own coroutine scope instead of with
            // no argument.
            LaunchedEffect(Unit) { DayRefreshCoroutine(viewModel, dayViewModel, pageDate).invoke(this) }
            LaunchedEffect(shouldAutoScroll) {
                ResetDateCoroutine(shouldAutoScroll, viewModel, dayViewModel, pageDate).invoke(this)
            }
            val eventClickHandler = remember(selectedSheet, sheetVisible) { ShowEventAction(selectedSheet, sheetVisible) }
            val navigationHandler = HourLongHoldHandler(navController, viewModel)
            val pagerScrollAction = remember(page, selectionHandler, pageIndex) {
                SelectedDayLambda(page, selectionHandler, pageIndex)
            }
            val scrollHandler = remember(page, selectionHandler, pageIndex) {
                PageSelectionSync(page, selectionHandler, pageIndex)
            }
            showDayCalendarPage(
                dayViewModel,
                pageDate,
                eventClickHandler,
                navigationHandler,
                pagerScrollAction,
                scrollHandler,
            )
        }

        // When no view mode is set, nothing is drawn.
        null -> {}

        else -> {
        }
    }
}
