/*
 * Callers must pair kind with matching types: kind 0 needs an AutoColorDaoImpl and a
 * LongSparseArray of rule lists, while any other kind needs a PolymorphicSerializer and a
 * ClassSerialDescriptorBuilder. A mismatch throws ClassCastException from the casts.
 */
package app.autocolor

import androidx.collection.LongSparseArray
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// One callback body shared by two uses, picked by [kind]: loading rules into a relation map,
// or building the descriptor of a polymorphic serializer.
internal class PolymorphicDescriptorInit(
    private val captured: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            (captured as AutoColorDaoImpl).loadRulesInto(p1 as LongSparseArray<ArrayList<RuleDbEntity>>)
            Unit
        }
        else -> {
            val polymorphicSerializer = captured as PolymorphicSerializer<*>
            val it = p1 as ClassSerialDescriptorBuilder
            // The type element is a plain string, which holds the concrete class's serial name.
            it.element("type", String.serializer().descriptor)
            // The value element is contextual and named after the base class, so a base class
            // Shape gives kotlinx.serialization.Polymorphic<Shape>.
            it.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName + '>',
                    SerialKind.CONTEXTUAL,
                )
            )
            it.annotations = emptyList()
            Unit
        }
    }
}
