/*
 * Callback that writes the entered location text into the view model's description state.
 */
package io.torverel.weekcal.presentation.event.edit

class LocationUpdatedReference(
    private val viewModel: EditEventViewModel
) : (String) -> Unit {
    override fun invoke(location: String) {
        viewModel.description.value = location
    }
}
