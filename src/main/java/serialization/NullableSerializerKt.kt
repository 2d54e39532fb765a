// NullableSerializer is internal (published API) to kotlinx-serialization-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer

/**
 * Returns a nullable serializer, reusing this one by unchecked cast when its descriptor is already
 * nullable, so NullableSerializer never wraps a serializer that is already nullable.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)
