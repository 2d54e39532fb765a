package io.torverel.weekcal.presentation.settings.fenbetor.edit

/**
 * One-shot outcomes sent through eventChannel rather than held as state, so each is handled once.
 */
sealed class EditResult {
    data object AutoColorCreatedSuccess : EditResult() {
        override fun toString(): String {
            return "AutoColorCreatedSuccess"
        }
    }
    data object AutoColorUpdatedSuccess : EditResult() {
        override fun toString(): String {
            return "AutoColorUpdatedSuccess"
        }
    }
    data object AutoColorLoadFailed : EditResult() {
        override fun toString(): String {
            return "AutoColorLoadFailed"
        }
    }
}
