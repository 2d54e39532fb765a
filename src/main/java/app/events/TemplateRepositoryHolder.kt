/*
 * Holds a templates repository as repository and adds no behaviour.
 */
package app.events

import app.calendar3.TemplatesRepository

class TemplateRepositoryHolder(val repository: TemplatesRepository)
