package io.torverel.weekcal.presentation.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.semantics.y5_2
import ui.TopBarSingletons
import w4.e0_2
import kotlin.jvm.internal.Lambda

/**
 * Top bar content whose only captured input is navController.
 */
class CalendarTopBarContent(val navController: e0_2) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // 196608 and 30 follow the composer argument and must track y5_2.a's parameter list.
            y5_2.a(
                NavigateToRouteAction(navController), null, false, null, null,
                TopBarSingletons.iconContent, composer, 196608, 30
            )
        }
    }
}
