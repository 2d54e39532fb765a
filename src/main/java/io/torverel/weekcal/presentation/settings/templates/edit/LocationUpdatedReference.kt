/*
 * Callback that copies each edited location string, unchanged, into the view model's location
 * state.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

internal class LocationUpdatedReference(
    private val viewModel: EditTemplateViewModel
) : (String) -> Unit {
    override fun invoke(location: String) {
        viewModel.location.value = location
    }
}
