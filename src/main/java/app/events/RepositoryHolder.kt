/*
 * Wraps one CalendarRepository so it can be passed as a holder.
 */
package app.events

import app.calendar3.CalendarRepository

class RepositoryHolder(val repository: CalendarRepository)
