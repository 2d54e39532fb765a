package colorscreen

import io.torverel.weekcal.presentation.colors.CustomColorsViewModel
import io.torverel.weekcal.presentation.colors.updateState
import kotlinx.coroutines.CoroutineScope

/**
 * The colours screen's first load: the calendar the colours are for (null for calendarId 0 or an
 * id the device does not have), the colour sets, and the colour that came as selectedColor, found
 * by its value (ARGB). 0, or a value that no set holds, selects no colour, which marks the
 * calendar's own colour.
 */
class InitialLoadCoroutine(
    val viewModel: CustomColorsViewModel,
) : suspend (CoroutineScope) -> Unit by {
    viewModel.calendar = viewModel.calendars.store.getCalendarById(viewModel.calendarId)
    viewModel.colorSets = viewModel.colorSetRepository.getColorSets()
    viewModel.selectedColor = viewModel.colorSets
        .flatMap { it.colors }
        .firstOrNull { it.value == viewModel.initialColorId }
    viewModel.updateState()
}
