/*
 * Zero-argument function that returns g4_2.a(owner, serialName) for kind 0. For any other kind it
 * builds an e0_2 descriptor named serialName from the entries in owner's a list.
 */
package app.serialization

import com.ogury.ad.internal.g4_2

import po.e0_2
import po.f0_2

class EnumDescriptorSupplier(
    val kind: Int,
    val owner: Any,
    val serialName: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return g4_2.a(owner as g4_2, serialName as List<*>)
            else -> {
                val serializer = owner as f0_2
                val serialName = serialName as String
                // The descriptor is sized to the entry count, then each entry's name is added in
                // list order.
                val serialDescriptor = e0_2(serialName, serializer.a.size)
                serializer.a.forEach {
                    serialDescriptor.addElement(it.name, false)
                }
                return serialDescriptor
            }
        }
    }
}
