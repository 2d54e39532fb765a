/*
 * Stores a new title and rebuilds the creating UI state; confirm is enabled only if the trimmed
 * title is non-empty, so "  " disables it.
 */
package io.torverel.weekcal.presentation.event.edit

class TitleUpdatedCoroutine(
    private val viewModel: EditEventViewModel,
    private val title: String,
) {
    fun run() {
        viewModel.title.value = title
        viewModel.uiStateHolder.value = TitleValidation.Creating(
            calendars = viewModel.calendars,
            confirmButtonEnabled = title.trim().isNotEmpty(),
        )
    }
}
