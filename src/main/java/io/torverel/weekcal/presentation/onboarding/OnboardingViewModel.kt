package io.torverel.weekcal.presentation.onboarding

import androidx.lifecycle.ViewModel
import app.events.SyncRepositoryHolder
import app.prefs.SetHasSeenOnboarding

class OnboardingViewModel(
    private val syncRepository: SyncRepositoryHolder
) : ViewModel() {

    /**
     * Runs when onboarding ends with calendar access granted: stores that onboarding was seen, so
     * the next launch starts on the calendar.
     */
    fun runCalendarSort() {
        SetHasSeenOnboarding(syncRepository.repository.syncSource)()
    }
}
