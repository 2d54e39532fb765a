/*
 * Sends SubscriptionSuccess through the view model's purchaseChannel.
 */
package io.torverel.weekcal.presentation.calendar

internal suspend fun CalendarViewModel.calendarSubscribeJob() {
    purchaseChannel.send(CalendarAction.SubscriptionSuccess)
}
