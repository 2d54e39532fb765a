/*
 * States for the auto color list screen: Loading, empty, or loaded with its items, each
 * non-loading state carrying subscriber status and remaining free count.
 */
package io.torverel.weekcal.presentation.settings.fenbetor

import app.calendar4.AutoColor

sealed class FenbeTorState {
    data class EmptyState(
        val isSubscriber: Boolean,
        val remainingFreeFenbeTor: Int,
    ) : FenbeTorState()

    data class Loaded(
        val fenbeTor: List<AutoColor>,
        val isSubscriber: Boolean,
        val remainingFreeFenbeTor: Int,
    ) : FenbeTorState()

    data object Loading : FenbeTorState()
}
