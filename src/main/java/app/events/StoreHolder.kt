/*
 * Holds a CalendarRepository as store and adds no behavior.
 */
package app.events

import app.calendar3.CalendarRepository

class StoreHolder(val store: CalendarRepository)
