/*
 * Holds a CalendarSyncer as repository and adds no behavior.
 */
package app.events

import app.calendar3.CalendarSyncer

class RepositoryHolder2(val repository: CalendarSyncer)
