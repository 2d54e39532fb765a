/*
 * Walks an array once from index 0 and turns an overrun into the NoSuchElementException that
 * Iterator requires.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

/** An [Iterator] over a `Array`. */
class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The increment already happened before the access threw, so undo it and leave the
            // position unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
