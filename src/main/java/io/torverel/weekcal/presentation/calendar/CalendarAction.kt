package io.torverel.weekcal.presentation.calendar

/**
 * One-shot UI actions; DateDoubleTapContinuation sends ShowSubscriptionScreen and GoToDate through
 * the view model's purchaseChannel.
 */
sealed class CalendarAction {
    data object RequestNotificationsPermission : CalendarAction()


    // Show the subscription screen
    data object ShowSubscriptionScreen : CalendarAction()

    // Show FTUE subscription screen
    data object ShowFtueSubscriptionScreen : CalendarAction()


    data object RefreshAds : CalendarAction()

    // Go to today.
    data object ResetToToday : CalendarAction()

    // Go to a date.
    data class GoToDate(val date: java.time.LocalDate) : CalendarAction()

    data class Subscribe(val productId: String) : CalendarAction()

    data object SubscriptionSuccess : CalendarAction()
}
