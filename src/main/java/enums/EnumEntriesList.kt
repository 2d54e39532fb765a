// EnumEntries is a sealed interface of kotlin-stdlib; this list is a second implementation of it.
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_PACKAGE", "SEALED_INHERITOR_IN_DIFFERENT_MODULE")

package enums

import java.io.Serializable
import kotlin.enums.EnumEntries

/**
 * The list reads straight from the given array, and contains and indexOf rely on each constant
 * sitting at the index equal to its ordinal.
 */
class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override fun contains(element: T): Boolean {
        // Membership is decided by an ordinal lookup and an identity check rather than a scan, so
        // an element whose ordinal is out of range, or whose slot holds another object, is
        // reported absent.
        return element.ordinal in entries.indices && entries[element.ordinal] === element
    }

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // getOrNull gives null for an out-of-range ordinal, which fails the identity test and
        // yields -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * indexOf only ever reports the element's ordinal slot, so the last index is the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
