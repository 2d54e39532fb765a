/*
 * Holds a calendar repository as repository and adds no behaviour.
 */
package app.events

import app.calendar3.CalendarRepository

class TemplateTypeRepositoryHolder(val repository: CalendarRepository)
