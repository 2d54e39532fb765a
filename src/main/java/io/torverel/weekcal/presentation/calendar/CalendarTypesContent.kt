package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import e0.h0_2
import io.torverel.weekcal.presentation.calendar.types.CalendarTypesRoute
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class CalendarTypesContent(
    val sheetVisible: MutableState<Boolean>,
    val scope: CoroutineScope,
    val scrollState: h0_2,
    val viewModel: CalendarViewModel,
    val filterVisible: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Built anew on every composition, unlike onDismiss, which is remembered.
            val onEventClick = EventClickHandler(scrollState, viewModel, scope)

            // Dismiss action remembered per sheet state
            composer.startReplaceableGroup(1157296644)
            // A new HideSheetAction is built only when sheetVisible differs from the last
            // composition or the slot still holds Composer.Empty.
            val stateChanged = composer.changed(sheetVisible)
            var onDismiss = composer.rememberedValue()
            if (stateChanged || onDismiss == Composer.Empty) {
                onDismiss = HideSheetAction(sheetVisible)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceableGroup()

            CalendarTypesRoute(
                null, onEventClick, onDismiss as () -> Unit,
                SheetOpenHandler(viewModel, filterVisible),
                GoToTodayAction(scrollState, viewModel, scope),
                composer, 0, 1
            )
        }
    }
}
