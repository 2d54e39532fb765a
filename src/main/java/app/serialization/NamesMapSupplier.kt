/*
 * Zero-argument function: kind 0 returns x5_2.e(first, second). Otherwise it builds a map from
 * extra names to element indices of the SerialDescriptor in first, using the qo.b_2 in second.
 * Entries keep insertion order, element by element, with alternative names placed before the
 * lowercased element name.
 */
package app.serialization

import com.ogury.ad.internal.x5_2
import com.ogury.core.internal.network.NetworkRequest

import java.util.LinkedHashMap

import kotlinx.serialization.descriptors.SerialDescriptor

import ro.l_2

class NamesMapSupplier(
    val kind: Int,
    val first: Any,
    val second: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return x5_2.e(first as x5_2, second as NetworkRequest)
            else -> {
                val descriptor = first as SerialDescriptor
                val json = second as qo.b_2
                val map = LinkedHashMap<String, Int>()
                // Lowercasing applies only when json.a.m is set and the descriptor's kind is
                // no.k_2.b_2.a; otherwise alternative names are added unchanged and element names
                // are skipped.
                val ignoreCase = json.a.m && descriptor.kind == no.k_2.b_2.a
                l_2.e(descriptor, json)
                val elementsCount = descriptor.elementsCount
                // Collects alternative names and, when ignoring case, the lowercased element names.
                for (elementIndex in 0 until elementsCount) {
                    // Names come only from a single qo.t_2 annotation; with none or several,
                    // singleOrNull yields null and that element adds no alternative names.
                    descriptor.getElementAnnotations(elementIndex).filterIsInstance<qo.t_2>().singleOrNull()?.names
                        ?.forEach { name -> l_2.a(map, descriptor, name.let { if (ignoreCase) it.lowercase() else it }, elementIndex) }
                    val lowercase = if (ignoreCase) {
                        val elementName = descriptor.getElementName(elementIndex)
                        // E.g. element "UserId" at index 2 adds "userid" -> 2.
                        elementName.lowercase()
                    } else null
                    lowercase?.let { l_2.a(map, descriptor, it, elementIndex) }
                }
                // An empty result is replaced by emptyMap(), so no empty LinkedHashMap is
                // returned.
                return map.ifEmpty { emptyMap() }
            }
        }
    }
}
