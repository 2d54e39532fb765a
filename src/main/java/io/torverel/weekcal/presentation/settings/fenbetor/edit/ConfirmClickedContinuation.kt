/*
 * Saves the edited auto-color rule from the view model's current state values, updating the
 * selected entry or creating a new one, then sends the matching result on the event channel.
 */
package io.torverel.weekcal.presentation.settings.fenbetor.edit

import app.calendar2.EditMode
import app.calendar4.AutoColor
import app.calendar4.AutoColorSetting

internal suspend fun EditAutoColorViewModel.onConfirmClicked() {
    val field = titleState.value
    val rule = ruleState.value
    val presetValue = presetValueState.value
    // A chosen preset wins: its name becomes the value, else the typed text is used.
    val value = presetValue?.name ?: textState.value
    // Without a color, nothing is saved and no event is sent.
    val color = numberState.value ?: return

    if (editMode != EditMode.CREATE) {
        val autoColor = selectedAutoColor ?: return
        val updateColor = color
        val updatedSetting = listOf(
            AutoColorSetting(
                field = field,
                rule = rule,
                value = value,
            )
        )
        autoColorStore.preferences.updateAutoColor(
            AutoColor(
                id = autoColor.id,
                settings = updatedSetting,
                color = updateColor
            )
        )

        eventChannel.send(EditResult.UpdatedSuccess)
        return
    }
    val orderColor = color
    ruleRepository.createAutoColor(
        field = field,
        rule = rule,
        value = value,
        color = orderColor
    )
    eventChannel.send(EditResult.CreatedSuccess)
}
