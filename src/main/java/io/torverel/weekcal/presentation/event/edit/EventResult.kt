package io.torverel.weekcal.presentation.event.edit

/**
 * What a save (or, for UPDATE, the load of the event) came to; the route navigates up on success
 * and shows a toast on failure.
 */
sealed class EventResult {
    data object EventCreationSuccess : EventResult()
    data object EventCreationFailure : EventResult()
    data object EventUpdateSuccess : EventResult()
    data object EventUpdateFailure : EventResult()
}
