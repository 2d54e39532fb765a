package serialization

import kotlinx.serialization.KSerializer
import serializers.NullableWrappingSerializer

@Suppress("UNCHECKED_CAST")
fun <T> KSerializer<T>.nullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else NullableWrappingSerializer(this)
