/*
 * Copies a collection's elements into an array, treating the collection's reported size only as a
 * first guess. The iterator decides the true count, so the array grows when more elements arrive
 * and is trimmed or null-terminated when fewer do. The one-argument form returns a new Object
 * array. The two-argument form fills the caller's array when it is big enough and otherwise
 * allocates one of the same component type.
 */
package kotlin.jvm.internal

public object CollectionToArray {
    /**
     * Shared by every empty result, so callers get the same instance each time.
     */
    private val EMPTY_ARRAY = arrayOf<Any?>()

    @JvmStatic
    public fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        // The size is only a hint; an iterator that yields nothing still gives an empty result.
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        }
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // grow the array by 50%
                var newLen = (i * 3) + 1 ushr 1
                // If wrapping leaves newLen no larger than i, jump to the largest size used here,
                // or throw OutOfMemoryError when the array is already that big.
                if (newLen <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newLen = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newLen)
            } else {
                if (!it.hasNext()) {
                    // Fewer elements arrived than slots were allocated, so cut off the unused null
                    // tail.
                    return result.copyOf(i)
                }
            }
        }
    }

    @JvmStatic
    public fun toArray(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
        val size = collection.size
        var result: Array<Any?>
        if (size == 0) {
            // With nothing to copy, the caller's array is returned with its first slot nulled to
            // mark where the contents end.
            if (os.isNotEmpty()) os[0] = null
            return os
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (os.isNotEmpty()) os[0] = null
            return os
        }

        result = if (size <= os.size) {
            os
        } else {
            @Suppress("UNCHECKED_CAST")
            java.lang.reflect.Array.newInstance(os.javaClass.componentType!!, size) as Array<Any?>
        }

        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // grow the array by 50%
                var newLen = (i * 3) + 1 ushr 1
                if (newLen <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newLen = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newLen)
            } else {
                if (!it.hasNext()) {
                    // When the caller's array was only partly filled, the slot after the last
                    // element is nulled and that same array is returned; an allocated array is
                    // trimmed instead.
                    if (result === os) {
                        os[i] = null
                        return os
                    } else {
                        return result.copyOf(i)
                    }
                }
            }
        }
    }
}
