/*
 * Holds the event details screen's state and effect channel, plus the repositories and
 * subscription check that the package's extension functions use. State starts as Loading and
 * becomes Success when initEvent publishes a built view. Each instance logs the screen to
 * analytics once, on creation.
 */
package io.torverel.weekcal.presentation.event.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.calendar4.CalendarEvent
import app.events.AnalyticsWrapper2 as AnalyticsWrapper
import app.events.DeleteEventUseCase
import app.events.LabelHolder
import app.events.SubscriptionChecker
import app.events.TimeFormatProvider
import app.calendar3.AnalyticsTracker.Companion.logEvent
import calendar.EventDetailsEffect as EventDetailsNavEvent

class EventDetailsViewModel(
    timeFormatProvider: TimeFormatProvider,
    analyticsWrapper: AnalyticsWrapper,
    internal val eventRepository: LabelHolder,
    internal val calendarRepository: DeleteEventUseCase,
    internal val isSubscriber: SubscriptionChecker,
) : ViewModel() {

    /**
     * Set by initEvent, and null until an event has been loaded.
     */
    internal var currentEvent: CalendarEvent? = null

    /**
     * Written by package extension functions; state exposes it read-only.
     */
    internal val _state = MutableStateFlow<EventDetailsState>(EventDetailsState.Loading)
    /**
     * Buffered, so send does not suspend until the buffer fills; each effect is received by one
     * collector.
     */
    private val _navigationEvents = Channel<EventDetailsNavEvent>(Channel.BUFFERED)

    /** The effects the details screen collects: the event was deleted, or the paywall is asked for. */
    internal val navigationEvents: Channel<EventDetailsNavEvent> get() = _navigationEvents

    /**
     * Shared eagerly in viewModelScope, so it mirrors _state from creation, starting at Loading.
     */
    val state = _state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = _state.value,
    )

    /**
     * Read once at construction; initEvent uses its pattern to format the start and end times.
     */
    internal val timeFormat = timeFormatProvider.getTimeFormat()

    /**
     * Logs the event_details event once per view model instance.
     */
    init {
        logEvent(
            source = analyticsWrapper.tracker,
            event = "event_details",
        )
    }
}
