package app.events

import app.calendar3.FenbeTorRepository

/**
 * Holds an FenbeTorRepository as slot and adds no behavior of its own.
 */
class SlotHolder(val slot: FenbeTorRepository)
