package app.calendar4

import java.time.LocalDate

/**
 * One hour cell of the week grid: its date and hour, its first and last millisecond, and whether
 * it is today, on a weekend, and in working hours.
 */
data class TimeSlot(
    val date: LocalDate,
    val hour: Int,
    val startTime: Long,
    val endTime: Long,
    val isHighlighted: Boolean,
    val isWeekend: Boolean,
    val isActive: Boolean,
)
