/*
 * Callback that only opens the sheet; it never sets the flag back to false.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState

internal class ShowSheetAction(
    private val showSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSheet.value = true
    }
}
