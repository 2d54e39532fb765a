/*
 * Draws one template as a TemplateCard, marked selected only when it equals the current selection,
 * so with no selection no card is selected; taps go straight to onSelect.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calendar4.TemplateCreateRequest

class TemplateItemContent(
    private val template: TemplateCreateRequest,
    private val selectedTemplate: TemplateCreateRequest?,
    private val onSelect: (TemplateCreateRequest) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val isSelected = template == selectedTemplate
        TemplateCard(
            template = template,
            selected = isSelected,
            onClick = onSelect
        )
    }
}
