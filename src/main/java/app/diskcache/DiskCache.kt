// DiskLruCache is internal to coil-base.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diskcache

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * Directory based disk cache.
 */
public class DiskCache(
    override val maxSize: Long,
    override val directory: Path,
    fileSystem: FileSystem,
    ioDispatcher: CoroutineDispatcher,
) : coil.disk.DiskCache {
    override val fileSystem: FileSystem = fileSystem
    private val journal: DiskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = ioDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    override val size: Long
        get() = journal.size()

    override fun openSnapshot(key: String): coil.disk.DiskCache.Snapshot? = get(key)

    override fun openEditor(key: String): coil.disk.DiskCache.Editor? = edit(key)

    override fun remove(key: String): Boolean = journal.remove(key.encodeUtf8().sha256().hex())

    override fun clear() = journal.evictAll()

    override fun edit(key: String): coil.disk.DiskCache.Editor? {
        // Keys are SHA-256 hashed before reaching the journal, so keys of any length or content
        // become fixed-size journal keys. get hashes the same way, so lookups match edits.
        val hashedKey = key.encodeUtf8().sha256().hex()
        // A null from the journal is returned as null, not wrapped.
        return journal.edit(hashedKey)?.let { Editor(it) }
    }

    override fun get(key: String): coil.disk.DiskCache.Snapshot? {
        val hashedKey = key.encodeUtf8().sha256().hex()
        return journal.get(hashedKey)?.let { Snapshot(it) }
    }

    private class Snapshot(
        val snapshot: DiskLruCache.Snapshot
    ) : coil.disk.DiskCache.Snapshot {
        override val metadata: Path
            get() {
                // Reading a path after close throws IllegalStateException.
                // Index 0 is metadata and index 1 is data. Editor writes the same indices, so they
                // must stay in step.
                return snapshot.file(0)
            }

        override val data: Path
            get() {
                return snapshot.file(1)
            }

        override fun closeAndOpenEditor(): coil.disk.DiskCache.Editor? = closeAndEdit()

        override fun closeAndEdit(): coil.disk.DiskCache.Editor? {
            // Closes this snapshot and opens an editor for its entry while holding the journal lock.
            return snapshot.closeAndEdit()?.let { Editor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class Editor(
        val entry: DiskLruCache.Editor
    ) : coil.disk.DiskCache.Editor {
        override val metadata: Path
            get() {
                return entry.file(0)
            }
        override val data: Path
            get() {
                return entry.file(1)
            }

        override fun abort() {
            // false completes the edit as unsuccessful, unlike commit.
            entry.abort()
        }

        override fun commit() = entry.commit()

        override fun commitAndOpenSnapshot(): coil.disk.DiskCache.Snapshot? = commitAndGet()

        override fun commitAndGet(): coil.disk.DiskCache.Snapshot? {
            // Completes the edit successfully and reads the entry back while holding the journal lock.
            return entry.commitAndGet()?.let { Snapshot(it) }
        }
    }
}
