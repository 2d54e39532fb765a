/*
 * Callback that splits the picked pair into hour (first) and minute (second) for updateStartTime.
 */
package io.torverel.weekcal.presentation.event.edit

class TimeSelectedLambda(
    val viewModel: EditEventViewModel
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(time: Pair<Int, Int>) {
        viewModel.updateStartTime(hour = time.first, minute = time.second)
    }
}
