/*
 * Callback that copies each edited notes string, unchanged, into the view model's notes state.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

internal class NotesChangedReference(
    private val viewModel: EditTemplateViewModel
) : (String) -> Unit {
    override fun invoke(notes: String) {
        viewModel.notes.value = notes
    }
}
