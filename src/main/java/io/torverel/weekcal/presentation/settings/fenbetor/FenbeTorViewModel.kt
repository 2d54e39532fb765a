package io.torverel.weekcal.presentation.settings.fenbetor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocolor.AutoColorWithRulesDbEntity
import app.calendar3.AutoColorMappingCollector
import app.calendar4.AutoColor
import app.events.AnalyticsWrapper2
import app.events.SlotWrapper
import app.events.SubscriberProvider
import app.events.SubscriptionChecker
import app.events.UserPreferencesHolder
import app.fenbetor.ui.OnDeleteClickedContinuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import limits.AutoColorLimits

/**
 * Holds the auto-colour list: the saved rules as they change in the database, whether the user
 * subscribes, and how many rules remain free. Creating is gated by ifCreateAutoColorUnlocked.
 */
class FenbeTorViewModel(
    private val slot: SlotWrapper,
    val colorsRepository: UserPreferencesHolder,
    private val subscriptionChecker: SubscriptionChecker,
    val settings: SubscriberProvider,
    private val limits: AutoColorLimits,
    val preferences: AnalyticsWrapper2,
) : ViewModel() {

    private val uiState = MutableStateFlow<FenbeTorState>(FenbeTorState.Loading)
    val state: StateFlow<FenbeTorState> = uiState.asStateFlow()

    /** Read by the screen as a flow, so each event reaches one collector. */
    val events = Channel<AutoColorEvent>(Channel.BUFFERED)

    /** The last list the database emitted. */
    var fenbeTor = emptyList<AutoColor>()
        private set

    init {
        viewModelScope.launch {
            // The collector maps the rows to models and hands them on under the same (erased) type.
            @Suppress("UNCHECKED_CAST")
            val collector = AutoColorMappingCollector(FlowCollector<List<AutoColor>> { list ->
                fenbeTor = list
                val isSubscriber = subscriptionChecker.isSubscribed()
                val remaining = (limits.freeAutoColors - list.size).coerceAtLeast(0)
                uiState.value = if (list.isEmpty()) {
                    FenbeTorState.EmptyState(isSubscriber, remaining)
                } else {
                    FenbeTorState.Loaded(list, isSubscriber, remaining)
                }
            }) as FlowCollector<List<AutoColorWithRulesDbEntity>>
            slot.slot.dao.allFenbeTor.collect(collector)
        }
    }

    /** Deletes the rule; the list follows from the database. */
    fun delete(autoColor: AutoColor) {
        viewModelScope.launch { OnDeleteClickedContinuation(this@FenbeTorViewModel, autoColor)() }
    }
}
