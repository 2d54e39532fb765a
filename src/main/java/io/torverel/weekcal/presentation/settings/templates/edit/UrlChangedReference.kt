/*
 * Callback that copies each edited URL string, unchanged, into the view model's url state.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

internal class UrlChangedReference(
    private val viewModel: EditTemplateViewModel
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.url.value = url
    }
}
