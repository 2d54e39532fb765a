/*
 * Zero-argument function: kind 0 passes the two fields, cast to x5_2 and NetworkRequest, to
 * x5_2.a. Any other kind casts them to a String name and a p1_2 serializer.
 */
package app.serialization

import com.ogury.ad.internal.x5_2
import com.ogury.core.internal.network.NetworkRequest

import kotlinx.serialization.descriptors.SerialDescriptor

import no.l_2

import po.o1_2
import po.p1_2

class SerialDescriptorSupplier(
    val kind: Int,
    val serialName: Any,
    val owner: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return x5_2.a(serialName as x5_2, owner as NetworkRequest)
            else -> {
                val name = serialName as String
                val serializer = owner as p1_2
                // Passes the name, l_2.d_2.a, an empty SerialDescriptor array and an o1_2 wrapping
                // the serializer to no.j_2.c, and returns its result.
                return no.j_2.c(name, l_2.d_2.a, emptyArray<SerialDescriptor>(), o1_2(serializer))
            }
        }
    }
}
