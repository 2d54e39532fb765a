package io.torverel.weekcal.presentation.calendar

import e0.h0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.CalendarType
import kotlin.jvm.internal.Lambda

class EventClickHandler(
    val scrollState: h0_2,
    val viewModel: CalendarViewModel,
    val scope: CoroutineScope
) : Lambda<Unit>(1), (CalendarType) -> Unit {

    /**
     * The clicked CalendarType is ignored, so every click triggers the same refresh.
     */
    override fun invoke(it: CalendarType) {
        scope.launch { CalendarRefreshCoroutine(scrollState, viewModel).invoke(scope) }
    }
}
