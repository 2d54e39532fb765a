/*
 * Adapts a collector of template models so it can receive database rows: each emitted value is
 * cast to a list of template-with-reminders entities and converted before being forwarded.
 */
package app.calendar3

import app.calendar4.TemplateCreateRequest
import kotlinx.coroutines.flow.FlowCollector
import template.TemplateWithRemindersDbEntity
import template.toTemplateModel

class TemplatesFlowMapper<T>(private val upstream: FlowCollector<List<TemplateCreateRequest>>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val dbEntity = value as List<TemplateWithRemindersDbEntity>
        upstream.emit(dbEntity.map { it.toTemplateModel() })
    }
}
