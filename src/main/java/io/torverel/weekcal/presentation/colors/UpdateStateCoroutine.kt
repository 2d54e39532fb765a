/*
 * Publishes a Loaded colors state, with the color sets grouped into a map keyed by their isPremium
 * flag.
 */
package io.torverel.weekcal.presentation.colors

internal fun CustomColorsViewModel.updateState() {
    mutableState.value = ColorsUiState.Loaded(
        calendar = calendar,
        colorSets = colorSets.groupBy { it.isPremium },
        selectedColor = selectedColor,
        isPremium = isSubscriber.isSubscribed(),
    )
}
