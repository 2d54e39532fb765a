/*
 * One-shot outcomes sent through the edit view model's eventChannel: created, updated, or load
 * failed.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

sealed class TemplateSaveResult {
    data object TemplateCreatedSuccess : TemplateSaveResult()
    data object TemplateUpdatedSuccess : TemplateSaveResult()
    data object TemplateLoadFailed : TemplateSaveResult()
}
