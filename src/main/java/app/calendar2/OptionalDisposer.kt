package app.calendar2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the keyboard on dispose; when handle is null, dispose() does nothing at all.
 */
class OptionalDisposer(private val handle: SoftwareKeyboardController?) : DisposableEffectResult {
    override fun dispose() {
        handle?.hide()
    }
}
