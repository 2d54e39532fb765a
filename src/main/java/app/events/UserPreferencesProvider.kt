package app.events

import app.calendar3.FenbeTorRepository

/**
 * Holds an FenbeTorRepository as preferences and adds no behaviour of its own.
 */
class UserPreferencesProvider(val preferences: FenbeTorRepository)
