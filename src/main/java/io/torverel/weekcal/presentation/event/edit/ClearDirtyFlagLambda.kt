/*
 * Callback that marks the view model as no longer creating an event.
 */
package io.torverel.weekcal.presentation.event.edit

class ClearDirtyFlagLambda(
    val viewModel: EditEventViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.isCreating = false
    }
}
