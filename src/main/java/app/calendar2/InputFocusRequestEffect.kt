/*
 * Suspends while collecting interactions from an input's interaction source; on each press release
 * or focus event it runs the focus callback first, then requests focus through the given
 * requester.
 */
package app.calendar2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction

class InputFocusRequestEffect(
    private val focusEvents: InteractionSource,
    private val onFocusGained: () -> Unit,
    private val focusHolder: FocusRequester
) {
    suspend operator fun invoke() {
        focusEvents.interactions.collect { event ->
            if (event is PressInteraction.Release || event is FocusInteraction.Focus) {
                onFocusGained()
                focusHolder.requestFocus()
            }
        }
    }
}
