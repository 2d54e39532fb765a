/*
 * Screen states for the templates list: Loading, EmptyState without a list, and Loaded with the
 * templates; both data states also carry subscription status and remaining count.
 */
package io.torverel.weekcal.presentation.settings.templates

import app.calendar4.TemplateCreateRequest

sealed class TemplatesState {
    data object Loading : TemplatesState()

    data class EmptyState(
        val isSubscriber: Boolean,
        val remainingTemplates: Int
    ) : TemplatesState()

    data class Loaded(
        val templates: List<TemplateCreateRequest>,
        val isSubscriber: Boolean,
        val remainingTemplates: Int
    ) : TemplatesState()
}
