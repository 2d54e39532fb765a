/*
 * Saves the title and resets saveState to Creating. Confirm is enabled only for a non-blank title,
 * so "  " disables it.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

internal fun EditTemplateViewModel.onTitleUpdatedCoroutine(title: String) {
    this.title.value = title
    saveState.value = EditState.Creating(
        calendarChoices,
        confirmButtonEnabled = title.trim().isNotEmpty()
    )
}
