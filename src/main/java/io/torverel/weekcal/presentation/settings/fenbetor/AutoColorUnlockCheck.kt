package io.torverel.weekcal.presentation.settings.fenbetor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs block asynchronously in viewModelScope, so it never runs if the view model is cleared
 * first.
 */
fun FenbeTorViewModel.ifCreateAutoColorUnlocked(block: () -> Unit) {
    viewModelScope.launch {
        // Subscribers may always create one; others only while they have no auto color yet.
        if (settings.subscriber.isSubscribed() || fenbeTor.size < 1) {
            block()
        } else {
            preferences.tracker.logEvent("automation_limit_reached")
            events.send(AutoColorEvent.ShowSubscriptionScreen)
        }
    }
}
