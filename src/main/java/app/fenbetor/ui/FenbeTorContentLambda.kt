package app.fenbetor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.torverel.weekcal.presentation.settings.fenbetor.EmptyState

// Calls EmptyState again with the captured arguments.
class FenbeTorContentLambda(
    val value: Int,
    val flags: Int,
    val onDismiss: () -> Unit,
    val dark: Boolean,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored; everything comes from the constructor.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest flag bit is always set before updateChangedFlags runs.
        val changedFlags = updateChangedFlags(flags or 1)
        EmptyState(
            changed = value,
            changedFlags = changedFlags,
            composer = composer,
            onMenuClick = onDismiss,
            dark = dark,
        )
    }
}
