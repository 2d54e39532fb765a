package io.torverel.weekcal.presentation.settings.fenbetor

/**
 * One-shot requests from the auto-colour list's view model to its screen.
 */
sealed class AutoColorEvent {
    /** The free limit is reached: the screen opens the paywall. */
    data object ShowSubscriptionScreen : AutoColorEvent()
}
