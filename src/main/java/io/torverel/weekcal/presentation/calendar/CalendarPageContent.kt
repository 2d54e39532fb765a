package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.torverel.weekcal.presentation.calendar.day.DayCalendarViewModel
import io.torverel.weekcal.presentation.calendar.day.showDayCalendarPage
import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthCalendarViewModel
import io.torverel.weekcal.presentation.calendar.minimonth.MiniMonthPage
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarViewModel
import io.torverel.weekcal.presentation.calendar.weekly.WeekCalendarPage
import app.calendar4.CalendarEvent
import app.calendar4.CalendarViewMode

/**
 * Pager page body. It picks the week, month or day page from the current view mode and gives each
 * page index its own page view model.
 */
internal class CalendarPageContent(
    private val viewModel: CalendarViewModel,
    private val selectedSheet: MutableState<CalendarEvent?>,
    private val sheetVisible: MutableState<Boolean>,
    private val selectionHandler: e0.h0_2,
    private val pageIndex: MutableState<Int>,
    private val uiState: State<CalendarLoadState>,
    private val navController: w4.e0_2,
) : Function4<e0.c0_2, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        HorizontalPager: e0.c0_2,
        page: Int,
        composer: Composer,
        int: Int,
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
            CalendarViewMode.WEEK -> {
                composer.startReplaceableGroup(-1887339198)
                // Keying by the page index gives every pager page its own WeekCalendarViewModel in
                // the store owner. Coming back to an index returns the same instance while the
                // owner lives.
                val key = page.toString()
                // Page view model scoped to the current store owner, keyed by the page index
                composer.startReplaceableGroup(1890788296)
                // Composition fails here when no store owner is provided, because the page view
                // model can't be obtained without one.
                val owner = r4.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = m4.a_2.a(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that supply default creation extras pass them on. Any other owner falls
                // back to q4.a_2.a_3.b.
                val extras = if (owner is androidx.lifecycle.j_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    q4.a_2.a_3.b
                }
                val created = r4.b_2.a(WeekCalendarViewModel::class.java, owner, key, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val weekViewModel = created as WeekCalendarViewModel
                // The load effect is keyed on Unit and the refresh effect on shouldAutoScroll.
                // Only the refresh one has a key that can change between compositions.
                s0.n0_2.d(Unit, WeekPageLoadEffect(viewModel, weekViewModel, pageDate, null), composer)
                s0.n0_2.d(
                    shouldAutoScroll,
                    WeekPageRefreshEffect(shouldAutoScroll, viewModel, weekViewModel, pageDate, null),
                    composer,
                )
                composer.startReplaceableGroup(511388516)
                // The click handler is rebuilt only when either sheet state object changes.
                // Otherwise the remembered instance is reused, so the page keeps getting the same
                // handler.
                val clickHandlerChanged = composer.changed(selectedSheet) or composer.changed(sheetVisible)
                var onEventClick = composer.rememberedValue()
                if (clickHandlerChanged || onEventClick == Composer.Empty) {
                    onEventClick = WeekEventClickHandler(selectedSheet, sheetVisible)
                    composer.updateRememberedValue(onEventClick)
                }
                composer.endReplaceableGroup()
                val eventClickHandler = onEventClick as (Any?) -> Unit
                // Neither the navigation handler nor the calendar action is remembered, so the
                // page gets new instances on every recomposition.
                val navigationHandler = WeekNavigationHandler(navController, viewModel)
                val calendarAction = WeekCalendarAction(viewModel)
                composer.startReplaceableGroup(1618982084)
                // The keys include page, so a pager slot reused for another index gets a rebuilt
                // action instead of the one built for the previous index.
                val scrollActionChanged = composer.changed(page as Any?) or
                    composer.changed(selectionHandler) or composer.changed(pageIndex)
                var scrollAction = composer.rememberedValue()
                if (scrollActionChanged || scrollAction == Composer.Empty) {
                    scrollAction = WeekPagerScrollAction(page, selectionHandler, pageIndex)
                    composer.updateRememberedValue(scrollAction)
                }
                composer.endReplaceableGroup()
                val pagerScrollAction = scrollAction as () -> Unit
                // These keys are the same as the scroll action's, so the two remembered values are
                // always rebuilt under the same conditions.
                composer.startReplaceableGroup(1618982084)
                val scrollHandlerChanged = composer.changed(page as Any?) or
                    composer.changed(selectionHandler) or composer.changed(pageIndex)
                var scrollHandler = composer.rememberedValue()
                if (scrollHandlerChanged || scrollHandler == Composer.Empty) {
                    scrollHandler = WeekPagerScrollHandler(page, selectionHandler, pageIndex)
                    composer.updateRememberedValue(scrollHandler)
                }
                composer.endReplaceableGroup()
                WeekCalendarPage(
                    weekViewModel,
                    pageDate,
                    eventClickHandler,
                    navigationHandler,
                    calendarAction,
                    pagerScrollAction,
                    scrollHandler as (Any?) -> Unit,
                    null,
                    composer,
                    72,
                    128,
                )
                composer.endReplaceableGroup()
            }

            CalendarViewMode.MONTH -> {
                composer.startReplaceableGroup(-1887337092)
                // This branch uses the same per-index keying as the week branch, with
                // MiniMonthCalendarViewModel.
                val key = page.toString()
                // Page view model scoped to the current store owner, keyed by the page index
                composer.startReplaceableGroup(1890788296)
                val owner = r4.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = m4.a_2.a(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is androidx.lifecycle.j_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    q4.a_2.a_3.b
                }
                val created = r4.b_2.a(MiniMonthCalendarViewModel::class.java, owner, key, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val monthViewModel = created as MiniMonthCalendarViewModel
                s0.n0_2.d(Unit, MiniMonthPageLoadEffect(viewModel, monthViewModel, pageDate, null), composer)
                s0.n0_2.d(
                    shouldAutoScroll,
                    MiniMonthPageRefreshEffect(shouldAutoScroll, viewModel, monthViewModel, pageDate, null),
                    composer,
                )
                // Month pages take no scroll action or scroll handler, so only the click handler
                // is remembered here.
                composer.startReplaceableGroup(511388516)
                val clickHandlerChanged = composer.changed(selectedSheet) or composer.changed(sheetVisible)
                var onEventClick = composer.rememberedValue()
                if (clickHandlerChanged || onEventClick == Composer.Empty) {
                    onEventClick = MiniMonthEventClickHandler(selectedSheet, sheetVisible)
                    composer.updateRememberedValue(onEventClick)
                }
                composer.endReplaceableGroup()
                // The navigation handler and calendar action are created inline, so they are new
                // on every recomposition.
                MiniMonthPage(
                    monthViewModel,
                    pageDate,
                    onEventClick as (Any?) -> Unit,
                    MiniMonthNavigationHandler(navController, viewModel),
                    MiniMonthCalendarAction(viewModel),
                    composer,
                    72,
                )
                composer.endReplaceableGroup()
            }

            CalendarViewMode.DAY -> {
                composer.startReplaceableGroup(-1887335662)
                // This branch uses the same per-index keying as the week branch, with
                // DayCalendarViewModel.
                val key = page.toString()
                // Page view model scoped to the current store owner, keyed by the page index
                composer.startReplaceableGroup(1890788296)
                val owner = r4.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = m4.a_2.a(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is androidx.lifecycle.j_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    q4.a_2.a_3.b
                }
                val created = r4.b_2.a(DayCalendarViewModel::class.java, owner, key, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val dayViewModel = created as DayCalendarViewModel
                s0.n0_2.d(Unit, DayPageLoadEffect(viewModel, dayViewModel, pageDate, null), composer)
                s0.n0_2.d(
                    shouldAutoScroll,
                    DayPageRefreshEffect(shouldAutoScroll, viewModel, dayViewModel, pageDate, null),
                    composer,
                )
                composer.startReplaceableGroup(511388516)
                val clickHandlerChanged = composer.changed(selectedSheet) or composer.changed(sheetVisible)
                var onEventClick = composer.rememberedValue()
                if (clickHandlerChanged || onEventClick == Composer.Empty) {
                    onEventClick = DayEventClickHandler(selectedSheet, sheetVisible)
                    composer.updateRememberedValue(onEventClick)
                }
                composer.endReplaceableGroup()
                val eventClickHandler = onEventClick as (Any?) -> Unit
                // Day pages get no calendar action. The scroll action and scroll handler below are
                // remembered exactly as in the week branch.
                val navigationHandler = DayNavigationHandler(navController, viewModel)
                composer.startReplaceableGroup(1618982084)
                val scrollActionChanged = composer.changed(page as Any?) or
                    composer.changed(selectionHandler) or composer.changed(pageIndex)
                var scrollAction = composer.rememberedValue()
                if (scrollActionChanged || scrollAction == Composer.Empty) {
                    scrollAction = DayPagerScrollAction(page, selectionHandler, pageIndex)
                    composer.updateRememberedValue(scrollAction)
                }
                composer.endReplaceableGroup()
                val pagerScrollAction = scrollAction as () -> Unit
                composer.startReplaceableGroup(1618982084)
                val scrollHandlerChanged = composer.changed(page as Any?) or
                    composer.changed(selectionHandler) or composer.changed(pageIndex)
                var scrollHandler = composer.rememberedValue()
                if (scrollHandlerChanged || scrollHandler == Composer.Empty) {
                    scrollHandler = DayPagerScrollHandler(page, selectionHandler, pageIndex)
                    composer.updateRememberedValue(scrollHandler)
                }
                composer.endReplaceableGroup()
                showDayCalendarPage(
                    dayViewModel,
                    pageDate,
                    eventClickHandler,
                    navigationHandler,
                    pagerScrollAction,
                    scrollHandler as (Any?) -> Unit,
                    null,
                    composer,
                    72,
                    64,
                )
                composer.endReplaceableGroup()
            }

            // When no view mode is set, an empty group is still started and ended so the group
            // structure stays balanced. Nothing is drawn.
            null -> {
                composer.startReplaceableGroup(-1887333750)
                composer.endReplaceableGroup()
            }

            else -> {
                // Any other view mode draws nothing.
                composer.startReplaceableGroup(-1887333730)
                composer.endReplaceableGroup()
            }
        }
    }

}
