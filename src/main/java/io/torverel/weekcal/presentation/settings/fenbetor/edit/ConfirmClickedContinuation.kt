package io.torverel.weekcal.presentation.settings.fenbetor.edit

import editing.EditMode
import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting

/**
 * Saves the form. Any edit mode other than CREATE takes the update path. Exactly one result event
 * is sent, and only after the write returns.
 */
private suspend fun EditAutoColorViewModel.onConfirmClicked() {
    val field = titleState.value
    val rule = ruleState.value
    val presetValue = presetValueState.value
    // A chosen preset's name takes priority over the typed text.
    val value = presetValue?.name ?: textState.value
    // With no number picked, the function returns without saving or sending any event.
    val color = numberState.value ?: return

    if (editMode != EditMode.CREATE) {
        // Nothing is saved or sent when no existing entry is selected.
        val autoColor = selectedAutoColor ?: return
        val updateColor = color
        // The update replaces the automation list with this single setting.
        val updatedSetting = listOf(
            AutoColorSetting(
                automationFields = field,
                rules = rule,
                value = value,
            )
        )
        autoColorStore.preferences.updateAutoColor(
            AutoColor(
                color = autoColor.color,
                automation = updatedSetting,
                order = updateColor
            )
        )

        eventChannel.send(EditResult.UpdatedSuccess)
        return
    }
    val orderColor = color
    ruleRepository.createAutoColor(
        field = field,
        rules = rule,
        value = value,
        order = orderColor
    )
    eventChannel.send(EditResult.CreatedSuccess)
}
