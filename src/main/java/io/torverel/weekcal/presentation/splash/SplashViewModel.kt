package io.torverel.weekcal.presentation.splash

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ProfileHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.navigation.Route

class SplashViewModel(
    private val session: ProfileHolder
) : ViewModel() {

    /**
     * Starts on the calendar route, so anything collecting state sees the calendar until the
     * onboarding check picks the real destination. The value is the calendar destination's full
     * pattern, which is how the nav graph finds its start destination.
     */
    private val splashState = MutableStateFlow(Route.CalendarRoute.route + "?fromOnboarding={fromOnboarding}")
    /**
     * Eagerly keeps the value held from construction, before any collector subscribes.
     */
    val state: StateFlow<String> = splashState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        Route.CalendarRoute.route + "?fromOnboarding={fromOnboarding}"
    )

    /**
     * Stays true until the launch below finishes, then flips once to false.
     */
    private val isSplashVisible = mutableStateOf(true)
    val splashVisibility: State<Boolean> = isSplashVisible

    init {
        viewModelScope.launch {
            val hasSeenOnboarding = session.profile.hasSeenOnboarding()

            // Go to the calendar once onboarding has been seen, otherwise to onboarding
            splashState.value = if (hasSeenOnboarding) {
                Route.CalendarRoute.route + "?fromOnboarding={fromOnboarding}"
            } else {
                Route.OnboardingRoute.route
            }

            // Hide the splash shortly after the destination has been set
            delay(50)
            isSplashVisible.value = false
        }
    }
}
