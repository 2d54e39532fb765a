/*
 * Maps a PurchaseResult to its value field, which may be null.
 */
package app.data.mapper

import coil.request.Options

import vo.PurchaseResult

class FieldMapper : Mapper<PurchaseResult, Any> {
    override fun map(data: PurchaseResult, options: Options): Any? {
        return data.value
    }
}
