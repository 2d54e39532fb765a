/*
 * Sits between a flow and its collector, turning each emitted list of auto-color database entities
 * into models before passing it downstream.
 */
package app.calendar3

import app.autocolor.AutoColorWithRulesDbEntity
import app.autocolor.toAutoColorModel

import kotlinx.coroutines.flow.FlowCollector

class AutoColorMappingCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = (value as List<AutoColorWithRulesDbEntity>).map { autoColor ->
            autoColor.toAutoColorModel()
        }

        downstream.emit(result as T)
    }
}
