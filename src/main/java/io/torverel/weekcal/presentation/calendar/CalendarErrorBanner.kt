package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.Composer
import components.CalendarRouteSingletons
import app.semantics.y5_2

/**
 * This is a button that navigates to the subscription route. It is drawn only when hasError is
 * false; otherwise the banner emits nothing.
 */
class CalendarErrorBanner(
    private val navController: w4.e0_2,
    private val hasError: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped when the caller's change flags allow it and the composer reports it
        // can skip.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (!hasError) {
                y5_2.a(
                    NavigateToSubscription(navController),
                    null,
                    false,
                    null,
                    null,
                    CalendarRouteSingletons.subscriptionButtonContent,
                    composer,
                    196608,
                    30,
                )
            }
        }
    }
}
