package io.torverel.weekcal.presentation.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Run once the marketing promo and the maker SDK's in-app messages are set up (the promo setup task
 * in CalendarViewModel's init): the calendar's banner is asked for again.
 */
internal suspend fun CalendarViewModel.onPromoReady() {
    InitialStateRoutine(this).invoke()
}

/**
 * A purchase started from the calendar (the promo's buy button, CalendarAction.Subscribe) has gone
 * through: the subscriber flag is read again and the screen is told, so its banner goes.
 */
internal fun CalendarViewModel.onPurchaseFinished() {
    updateViewState()
    viewModelScope.launch { calendarSubscribeJob() }
}
