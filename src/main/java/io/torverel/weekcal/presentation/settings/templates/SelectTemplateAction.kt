/*
 * Stores the tapped template in the shared selection state that the bottom bar, FAB and item cards
 * read.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.runtime.MutableState
import app.calendar4.TemplateCreateRequest

class SelectTemplateAction(
    private val selectedTemplate: MutableState<TemplateCreateRequest?>,
) : (TemplateCreateRequest) -> Unit {
    override fun invoke(template: TemplateCreateRequest) {
        selectedTemplate.value = template
    }
}
