/*
 * Screen state for the colour picker: Loading until data arrives, then Loaded with the calendar,
 * the colour sets grouped under a boolean key, the selection and a premium flag.
 */
package io.torverel.weekcal.presentation.colors

import app.calendar4.Calendar2 as Calendar
import app.calendar4.CalendarColor
import app.calendar4.CustomColorSet

sealed class ColorsUiState {

    data object Loading : ColorsUiState()

    data class Loaded(
        val calendar: Calendar?,
        val colorSets: Map<Boolean, List<CustomColorSet>>,
        val selectedColor: CalendarColor?,
        val isPremium: Boolean,
    ) : ColorsUiState()
}
