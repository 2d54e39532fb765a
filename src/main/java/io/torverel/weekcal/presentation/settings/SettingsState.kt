package io.torverel.weekcal.presentation.settings

import androidx.annotation.StringRes

/**
 * What the settings screen shows: [loaded] once the view model has read the state below,
 * [subscribed] while the user has the subscription (or app bundles), and the app-bundles row's
 * title.
 */
data class SettingsState(
    val loaded: Boolean,
    val subscribed: Boolean,
    @StringRes val appBundlesTitle: Int,
)
