/*
 * Holds a CalendarRepository as features and adds no behavior.
 */
package app.events

import app.calendar3.CalendarRepository

class FeatureHolder(val features: CalendarRepository)
