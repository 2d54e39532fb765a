/*
 * Contract for turning request data into another type; implementations return null when the input
 * is not a shape they handle.
 */
package app.data.mapper

import coil.request.Options

fun interface Mapper<T : Any, out V : Any> {
    fun map(data: T, options: Options): V?
}
