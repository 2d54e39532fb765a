/*
 * Click handler that sets the shared showSheet flag to true.
 */
package io.torverel.weekcal.presentation.settings.templates

import androidx.compose.runtime.MutableState

class ShowSheetAction(private val showSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSheet.value = true
    }
}
