package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.torverel.weekcal.presentation.calendar.types.CalendarTypesRoute
import kotlinx.coroutines.CoroutineScope

/**
 * The view-type popup's content: the types (a choice switches the calendar, or asks for the paywall
 * where the type is locked, and shows today's page), Go to date behind the date unlock routine, and
 * Today.
 */
@Composable
fun CalendarTypesContent(
    sheetVisible: MutableState<Boolean>,
    scope: CoroutineScope,
    scrollState: PagerState,
    viewModel: CalendarViewModel,
    filterVisible: MutableState<Boolean>
) {
    // Built anew on every composition, unlike onDismiss, which is remembered.
    val onEventClick = EventClickHandler(scrollState, viewModel, scope)

    // Dismiss action remembered per sheet state
    val onDismiss = remember(sheetVisible) { HideSheetAction(sheetVisible) }

    CalendarTypesRoute(
        onCalendarTypeSelected = { type ->
            viewModel.chooseCalendarType(type)
            onEventClick(type)
        },
        onDismiss = onDismiss,
        onGoToDateClicked = SheetOpenHandler(viewModel, filterVisible),
        onTodayClicked = GoToTodayAction(scrollState, viewModel, scope),
    )
}
