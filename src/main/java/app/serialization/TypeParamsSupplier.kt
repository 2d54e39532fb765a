/*
 * Zero-argument function with three kinds: 0 returns d8_2.f(subject), 1 returns the classifier of
 * the first KType in subject, and any other value returns the result of u1_2.b.
 */
package app.serialization

import com.ogury.ad.internal.d8_2

import kotlin.reflect.KType

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import po.u1_2

class TypeParamsSupplier(
    val subject: Any,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return d8_2.f(subject as d8_2)
            1 -> return (subject as List<KType>)[0].classifier
            else -> {
                val descriptor = subject as PluginGeneratedSerialDescriptor

                // When descriptor.b is null, u1_2.b receives null instead of the list of
                // type-parameter descriptors.
                return u1_2.b(descriptor.b?.typeParametersSerializers()?.map { it.descriptor })
            }
        }
    }
}
