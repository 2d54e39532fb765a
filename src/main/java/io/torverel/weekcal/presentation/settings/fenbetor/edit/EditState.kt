/*
 * Form state: Loading until the mode is settled, Creating for a new rule, Editing holding the
 * loaded auto color, each with the confirm flag.
 */
package io.torverel.weekcal.presentation.settings.fenbetor.edit

import app.calendar4.AutoColor

sealed class EditState(open val confirmButtonEnabled: Boolean) {
    data object Loading : EditState(false) {
        override fun toString(): String {
            return "Loading"
        }
    }
    data class Creating(override val confirmButtonEnabled: Boolean) : EditState(confirmButtonEnabled)
    data class Editing(val autoColor: AutoColor, override val confirmButtonEnabled: Boolean) : EditState(confirmButtonEnabled)
}
