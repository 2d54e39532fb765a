/*
 * One-off outcomes sent on the edit view model's event channel: created, updated, or load failed;
 * each toString returns a fixed name.
 */
package io.torverel.weekcal.presentation.settings.fenbetor.edit

sealed class EditResult {
    data object CreatedSuccess : EditResult() {
        override fun toString(): String {
            return "AutoColorCreatedSuccess"
        }
    }
    data object UpdatedSuccess : EditResult() {
        override fun toString(): String {
            return "AutoColorUpdatedSuccess"
        }
    }
    data object LoadFailed : EditResult() {
        override fun toString(): String {
            return "AutoColorLoadFailed"
        }
    }
}
