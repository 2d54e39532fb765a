package app.diskcache

import ho.b_2
import timeout.a0_2
import timeout.i_2
import timeout.l_2
import timeout.u_2

/**
 * Directory based disk cache.
 */
public class DiskCache(
    maxSize: Long,
    directory: a0_2,
    fileSystem: u_2,
    ioDispatcher: b_2,
) : Cache {
    override val fileSystem: l_2 = fileSystem
    private val journal: DiskJournal = DiskJournal(
        fileSystem = fileSystem,
        directory = directory,
        workDispatcher = ioDispatcher,
        maxSize = maxSize
    )

    override fun edit(key: String): Cache.Editor? {
        // Keys are SHA-256 hashed before reaching the journal, so keys of any length or content
        // become fixed-size journal keys. get hashes the same way, so lookups match edits.
        val hashedKey = i_2.a_2.c(key).e("SHA-256").h()
        // A null from the journal is returned as null, not wrapped.
        return journal.edit(hashedKey)?.let { Editor(it) }
    }

    override fun get(key: String): Cache.Snapshot? {
        val hashedKey = i_2.a_2.c(key).e("SHA-256").h()
        return journal.get(hashedKey)?.let { Snapshot(it) }
    }

    private class Snapshot(
        val snapshot: DiskJournal.Snapshot
    ) : Cache.Snapshot {
        override val metadata: a0_2
            get() {
                // Reading a path after close throws IllegalStateException.
                check(!snapshot.isClosed()) { "snapshot is closed" }
                // Index 0 is metadata and index 1 is data. Editor writes the same indices, so they
                // must stay in step.
                return snapshot.entry.cleanFiles[0]
            }

        override val data: a0_2
            get() {
                check(!snapshot.isClosed()) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[1]
            }

        override fun edit(): Cache.Editor? {
            // Closes this snapshot and opens an editor for its entry while holding the journal lock.
            return snapshot.edit()?.let { Editor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class Editor(
        val entry: DiskJournal.Entry
    ) : Cache.Editor {
        override val metadata: a0_2
            get() {
                return entry.newFile(0)
            }
        override val data: a0_2
            get() {
                return entry.newFile(1)
            }

        override fun abort() {
            // false completes the edit as unsuccessful, unlike commit.
            entry.completed(false)
        }

        override fun commit(): Cache.Snapshot? {
            // Completes the edit successfully and reads the entry back while holding the journal lock.
            return entry.commitAndGet()?.let { Snapshot(it) }
        }
    }
}
