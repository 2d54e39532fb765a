/*
 * Only asks for an ads refresh by sending RefreshAds on the purchase channel.
 */
package io.torverel.weekcal.presentation.calendar

class InitialStateRoutine(
    private val viewModel: CalendarViewModel
) {
    suspend fun invoke() {
        viewModel.purchaseChannel.send(CalendarAction.RefreshAds)
    }
}
