package app.events

import app.calendar3.RandomEventKt
import app.calendar4.CustomColorSet
import app.calendar4.PresetColorSets

/**
 * Where the colours screen takes its colour sets from: the preset sets, in their order (the free
 * set first, then the premium ones). Holds a RandomEventKt over the same sets.
 */
class ColorSetRepository(val label: RandomEventKt) {
    fun getColorSets(): List<CustomColorSet> = PresetColorSets.presetColorSets
}
