/*
 * A two-argument lambda object that redraws the details screen: it ignores the incoming flags and
 * passes EventDetailsRoute b0_2.d of the stored changed value with its lowest bit set, plus the
 * stored event.
 */
package calendar

import androidx.compose.runtime.Composer
import do_.b0_2
import io.torverel.weekcal.presentation.event.details.EventDetailsRoute
import kotlin.jvm.internal.Lambda

class EventDetailsContent(
    private val event: String,
    private val changed: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Restarts the details screen with the recorded change flags.
        EventDetailsRoute(b0_2.d(changed or 1), composer, event)
    }
}
