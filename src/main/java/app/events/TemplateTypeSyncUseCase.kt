/*
 * Passes a chosen calendar view mode to the calendar repository, which stores it as the selected
 * calendar type.
 */
package app.events

import app.calendar3.CalendarRepository
import app.calendar4.CalendarViewMode

class TemplateTypeSyncUseCase(val repository: CalendarRepository) {
    suspend operator fun invoke(mode: CalendarViewMode) {
        repository.setSelectedCalendarType(mode)
    }
}
