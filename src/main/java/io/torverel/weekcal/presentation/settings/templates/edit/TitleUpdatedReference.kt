/*
 * Title callback that launches onTitleUpdatedCoroutine in viewModelScope. Every edit starts its
 * own coroutine.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TitleUpdatedReference(
    private val viewModel: EditTemplateViewModel
) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.viewModelScope.launch {
            viewModel.onTitleUpdatedCoroutine(title)
        }
    }
}
