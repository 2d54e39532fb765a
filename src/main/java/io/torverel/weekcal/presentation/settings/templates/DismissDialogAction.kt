/*
 * Closes the confirm dialog by setting the shared flag to false, leaving any pending template as
 * it is.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.runtime.MutableState

class DismissDialogAction(
    private val showConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmDialog.value = false
    }
}
