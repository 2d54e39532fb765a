package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
// PENDING import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.day.showDayCalendarPage
// PENDING import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
// PENDING import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthPage
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarPage
import app.calendar4.CalendarEvent
import app.calendar4.CalendarViewMode

/**
 * Pager page body. It picks the week, month or day page from the current view mode and gives each
 * page index its own page view model.
 */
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
    // The date comes from the page index alone, and every branch hands this same value to its
    // page and its effects.
    val pageDate = viewModel.dateForPage(page)
    // This is false for any state other than LoadedState, and false for a LoadedState whose
    // isForceRefresh is false.
    val shouldAutoScroll =
        (uiState.value as? CalendarLoadState.LoadedState)?.isForceRefresh ?: false
    // Each branch sits in its own group with a distinct key, so a mode change swaps out the
    // whole branch rather than reusing another mode's slots.
    when (uiState.value.type) {
        CalendarViewMode.WEEKLY -> {
            // Keying by the page index gives every pager page its own WeekCalendarViewModel in
            // the store owner. Coming back to an index returns the same instance while the
            // owner lives.
            val key = page.toString()
            // Composition fails here when no store owner is provided, because the page view
            // model can't be obtained without one.
            val weekViewModel = hiltViewModel<WeekCalendarViewModel>(key = key)
            // The load effect is keyed on Unit and the refresh effect on shouldAutoScroll.
            // Only the refresh one has a key that can change between compositions.
            LaunchedEffect(Unit) { ConditionalWeekRefreshRoutine(viewModel, weekViewModel, pageDate).invoke() }
            LaunchedEffect(shouldAutoScroll) {
                SubscriberRefreshRoutine(shouldAutoScroll, viewModel, weekViewModel, pageDate).invoke()
            }
            // The click handler is rebuilt only when either sheet state object changes.
            // Otherwise the remembered instance is reused, so the page keeps getting the same
            // handler.
            val eventClickHandler = remember(selectedSheet, sheetVisible) {
                EventSelectedHandler(selectedSheet, sheetVisible)
            }
            // Neither the navigation handler nor the calendar action is remembered, so the
            // page gets new instances on every recomposition.
            val navigationHandler = TimeSlotCreateHandler(navController, viewModel)
            val calendarAction = DateSelectionHandler(viewModel)
            // The keys include page, so a pager slot reused for another index gets a rebuilt
            // action instead of the one built for the previous index.
            val pagerScrollAction = remember(page, selectionHandler, pageIndex) {
                PendingIndexProvider(page, selectionHandler, pageIndex)
            }
            // These keys are the same as the scroll action's, so the two remembered values are
            // always rebuilt under the same conditions.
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

// PENDING             CalendarViewMode.MONTH -> {
// PENDING                 composer.startReplaceableGroup(-1887337092)
// PENDING                 // This branch uses the same per-index keying as the week branch, with
// PENDING                 // MiniMonthCalendarViewModel.
// PENDING                 val key = page.toString()
// PENDING                 // Page view model scoped to the current store owner, keyed by the page index
// PENDING                 composer.startReplaceableGroup(1890788296)
// PENDING                 val owner = r4.a_2.a(composer)
// PENDING                     ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
// PENDING                 val factory = m4.a_2.a(owner, composer)
// PENDING                 composer.startReplaceableGroup(1729797275)
// PENDING                 val extras = if (owner is androidx.lifecycle.j_2) {
// PENDING                     owner.defaultViewModelCreationExtras
// PENDING                 } else {
// PENDING                     q4.a_2.a_3.b
// PENDING                 }
// PENDING                 val created = r4.b_2.a(MiniMonthCalendarViewModel::class.java, owner, key, factory, extras, composer)
// PENDING                 composer.endReplaceableGroup()
// PENDING                 composer.endReplaceableGroup()
// PENDING                 val monthViewModel = created as MiniMonthCalendarViewModel
// PENDING                 s0.n0_2.d(Unit, MiniMonthPageLoadEffect(viewModel, monthViewModel, pageDate, null), composer)
// PENDING                 s0.n0_2.d(
// PENDING                     shouldAutoScroll,
// PENDING                     MiniMonthPageRefreshEffect(shouldAutoScroll, viewModel, monthViewModel, pageDate, null),
// PENDING                     composer,
// PENDING                 )
// PENDING                 // Month pages take no scroll action or scroll handler, so only the click handler
// PENDING                 // is remembered here.
// PENDING                 composer.startReplaceableGroup(511388516)
// PENDING                 val clickHandlerChanged = composer.changed(selectedSheet) or composer.changed(sheetVisible)
// PENDING                 var onEventClick = composer.rememberedValue()
// PENDING                 if (clickHandlerChanged || onEventClick == Composer.Empty) {
// PENDING                     onEventClick = MiniMonthEventClickHandler(selectedSheet, sheetVisible)
// PENDING                     composer.updateRememberedValue(onEventClick)
// PENDING                 }
// PENDING                 composer.endReplaceableGroup()
// PENDING                 // The navigation handler and calendar action are created inline, so they are new
// PENDING                 // on every recomposition.
// PENDING                 MiniMonthPage(
// PENDING                     monthViewModel,
// PENDING                     pageDate,
// PENDING                     onEventClick as (Any?) -> Unit,
// PENDING                     MiniMonthNavigationHandler(navController, viewModel),
// PENDING                     MiniMonthCalendarAction(viewModel),
// PENDING                     composer,
// PENDING                     72,
// PENDING                 )
// PENDING                 composer.endReplaceableGroup()
// PENDING             }

// PENDING             CalendarViewMode.DAY -> {
// PENDING                 composer.startReplaceableGroup(-1887335662)
// PENDING                 // This branch uses the same per-index keying as the week branch, with
// PENDING                 // DayCalendarViewModel.
// PENDING                 val key = page.toString()
// PENDING                 // Page view model scoped to the current store owner, keyed by the page index
// PENDING                 composer.startReplaceableGroup(1890788296)
// PENDING                 val owner = r4.a_2.a(composer)
// PENDING                     ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
// PENDING                 val factory = m4.a_2.a(owner, composer)
// PENDING                 composer.startReplaceableGroup(1729797275)
// PENDING                 val extras = if (owner is androidx.lifecycle.j_2) {
// PENDING                     owner.defaultViewModelCreationExtras
// PENDING                 } else {
// PENDING                     q4.a_2.a_3.b
// PENDING                 }
// PENDING                 val created = r4.b_2.a(DayCalendarViewModel::class.java, owner, key, factory, extras, composer)
// PENDING                 composer.endReplaceableGroup()
// PENDING                 composer.endReplaceableGroup()
// PENDING                 val dayViewModel = created as DayCalendarViewModel
// PENDING                 s0.n0_2.d(Unit, DayPageLoadEffect(viewModel, dayViewModel, pageDate, null), composer)
// PENDING                 s0.n0_2.d(
// PENDING                     shouldAutoScroll,
// PENDING                     DayPageRefreshEffect(shouldAutoScroll, viewModel, dayViewModel, pageDate, null),
// PENDING                     composer,
// PENDING                 )
// PENDING                 composer.startReplaceableGroup(511388516)
// PENDING                 val clickHandlerChanged = composer.changed(selectedSheet) or composer.changed(sheetVisible)
// PENDING                 var onEventClick = composer.rememberedValue()
// PENDING                 if (clickHandlerChanged || onEventClick == Composer.Empty) {
// PENDING                     onEventClick = DayEventClickHandler(selectedSheet, sheetVisible)
// PENDING                     composer.updateRememberedValue(onEventClick)
// PENDING                 }
// PENDING                 composer.endReplaceableGroup()
// PENDING                 val eventClickHandler = onEventClick as (Any?) -> Unit
// PENDING                 // Day pages get no calendar action. The scroll action and scroll handler below are
// PENDING                 // remembered exactly as in the week branch.
// PENDING                 val navigationHandler = DayNavigationHandler(navController, viewModel)
// PENDING                 composer.startReplaceableGroup(1618982084)
// PENDING                 val scrollActionChanged = composer.changed(page as Any?) or
// PENDING                     composer.changed(selectionHandler) or composer.changed(pageIndex)
// PENDING                 var scrollAction = composer.rememberedValue()
// PENDING                 if (scrollActionChanged || scrollAction == Composer.Empty) {
// PENDING                     scrollAction = DayPagerScrollAction(page, selectionHandler, pageIndex)
// PENDING                     composer.updateRememberedValue(scrollAction)
// PENDING                 }
// PENDING                 composer.endReplaceableGroup()
// PENDING                 val pagerScrollAction = scrollAction as () -> Unit
// PENDING                 composer.startReplaceableGroup(1618982084)
// PENDING                 val scrollHandlerChanged = composer.changed(page as Any?) or
// PENDING                     composer.changed(selectionHandler) or composer.changed(pageIndex)
// PENDING                 var scrollHandler = composer.rememberedValue()
// PENDING                 if (scrollHandlerChanged || scrollHandler == Composer.Empty) {
// PENDING                     scrollHandler = DayPagerScrollHandler(page, selectionHandler, pageIndex)
// PENDING                     composer.updateRememberedValue(scrollHandler)
// PENDING                 }
// PENDING                 composer.endReplaceableGroup()
// PENDING                 showDayCalendarPage(
// PENDING                     dayViewModel,
// PENDING                     pageDate,
// PENDING                     eventClickHandler,
// PENDING                     navigationHandler,
// PENDING                     pagerScrollAction,
// PENDING                     scrollHandler as (Any?) -> Unit,
// PENDING                     null,
// PENDING                     composer,
// PENDING                     72,
// PENDING                     64,
// PENDING                 )
// PENDING                 composer.endReplaceableGroup()
// PENDING             }

        // When no view mode is set, nothing is drawn.
        null -> {}

        else -> {
            // Any other view mode draws nothing.
        }
    }
}
