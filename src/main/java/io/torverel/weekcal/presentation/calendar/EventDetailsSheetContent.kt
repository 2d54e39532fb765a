/*
 * Composable sheet body that shows the details of the event held in a shared state, and shows
 * nothing while that state is null. The details receive a CalendarRefreshHandler built over the
 * same scope, sheet state, view model, visibility flag and event state.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import io.torverel.weekcal.presentation.event.details.CalendarEventDetails
import kotlinx.coroutines.CoroutineScope
import app.calendar4.CalendarEvent
import app.semantics.k9_2
import w4.e0_2
import kotlin.jvm.internal.Lambda

class EventDetailsSheetContent(
    val navController: e0_2,
    val eventState: MutableState<CalendarEvent?>,
    val scope: CoroutineScope,
    val sheetState: k9_2,
    val viewModel: CalendarViewModel,
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    override operator fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (eventState.value)?.let {
                CalendarEventDetails(
                    null, it, navController,
                    CalendarRefreshHandler(scope, sheetState, viewModel, sheetVisible, eventState),
                    composer, 576, 1
                )
            }
        }
    }
}
