/*
 * Answers key lookups from one map snapshot in a volatile field, read without locking.
 */
package app.cache

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SnapshotCache<K : Any, V> {

    // Holds the current immutable Map<K, V> snapshot
    @Volatile
    private var current: Any = emptyMap<K, V>()

    companion object {
        // The name "current" and the type Any must match the volatile field, or newUpdater throws.
        private val updater: AtomicReferenceFieldUpdater<SnapshotCache<*, *>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                SnapshotCache::class.java,
                Any::class.java,
                "current"
            )
    }

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? = (current as Map<K, V>)[key]
}
