/*
 * Details screen state: still loading, or holding the built event view to show.
 */
package io.torverel.weekcal.presentation.event.details

import calendar.EventView

sealed class EventDetailsState {

    data object Loading : EventDetailsState()

    data class Success(val eventView: EventView) : EventDetailsState()
}
