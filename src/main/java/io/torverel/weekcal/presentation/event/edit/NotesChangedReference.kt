/*
 * Callback that writes the edited notes text into the view model's notes state.
 */
package io.torverel.weekcal.presentation.event.edit

class NotesChangedReference(
    private val viewModel: EditEventViewModel
) : (String) -> Unit {
    override fun invoke(notes: String) {
        viewModel.notes.value = notes
    }
}
