package app.fenbetor.ui

import app.calendar4.AutoColor
import io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorViewModel

class OnDeleteClickedContinuation(
    val viewModel: FenbeTorViewModel,
    val target: AutoColor,
) {

    /**
     * Must run in a coroutine; removes target from the repository's preferences.
     */
    suspend operator fun invoke() {
        viewModel.colorsRepository.preferences.remove(target)
    }
}
