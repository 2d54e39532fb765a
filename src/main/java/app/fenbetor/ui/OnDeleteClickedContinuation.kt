package app.fenbetor.ui

import app.calendar4.AutoColor
import io.torverel.weekcal.presentation.settings.fenbetor.FenbeTorViewModel

class OnDeleteClickedContinuation(
    val viewModel: FenbeTorViewModel,
    val target: AutoColor,
) {

    /**
     * Must run in a coroutine; deletes target and its rules from the repository.
     */
    suspend operator fun invoke() {
        viewModel.colorsRepository.preferences.deleteAutoColor(target)
    }
}
