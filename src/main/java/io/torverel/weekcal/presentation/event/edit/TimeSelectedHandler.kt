/*
 * Callback that sets the end time's hour and minute from a picked pair, zeros seconds and nanos,
 * and clears the duration preset.
 */
package io.torverel.weekcal.presentation.event.edit

class TimeSelectedHandler(
    private val viewModel: EditEventViewModel,
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(hourMinutes: Pair<Int, Int>) {
        viewModel.setEndTime(
            viewModel.endDateTime.withHour(hourMinutes.first).withMinute(hourMinutes.second).withSecond(0).withNano(0)
        )
        viewModel.durationPreset.value = null
    }
}
