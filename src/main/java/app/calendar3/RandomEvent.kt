/*
 * Returns a random color from the first non-premium preset set; throws if there is no such set or
 * it is empty.
 */
package app.calendar3

import app.calendar4.CalendarColor
import app.calendar4.PresetColorSets

class RandomEventKt {
fun pickRandom(): CalendarColor {
    return PresetColorSets.presetColorSets
        .first { !it.isPremium }
        .colors
        .random()
}
}
