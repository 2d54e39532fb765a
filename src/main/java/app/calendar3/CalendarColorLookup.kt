package app.calendar3

import app.calendar4.CalendarColor
import app.calendar4.PresetColorSets

/**
 * The preset colour (first listed, over every set) whose value is [argb], or null when no preset
 * has it.
 */
fun findCalendarColor(argb: Long): CalendarColor? =
    PresetColorSets.presetColorSets.asSequence().flatMap { it.colors }.firstOrNull { it.value == argb }
