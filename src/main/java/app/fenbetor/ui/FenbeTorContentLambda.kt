package app.fenbetor.ui

import androidx.compose.runtime.Composable
import io.torverel.weekcal.presentation.settings.fenbetor.EmptyState

// Calls EmptyState again with the captured arguments.
class FenbeTorContentLambda(
    val value: Int,
    val flags: Int,
    val onDismiss: () -> Unit,
    val dark: Boolean,
) {

    /**
     * Everything comes from the constructor.
     */
    @Composable
    operator fun invoke() {
        EmptyState(
            remainingFreeFenbeTor = value,
            onAddClicked = onDismiss,
            isSubscriber = dark,
        )
    }
}
