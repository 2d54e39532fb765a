package io.torverel.weekcal.presentation.event.edit

/**
 * Stores the given url string in the view model's location field.
 */
class UrlChangedReference(
    private val viewModel: EditEventViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.location.value = url
    }
}
