/*
 * Writes a file just over a million bytes long, trims its head with FileTrimmer, and checks byte
 * for byte which tail remains.
 */
package app.logs

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileTrimmerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun trimFileHead_dropsTheFirstMillionBytesAndKeepsTheRestInPlace() {
        // Bytes cycle with period 251, which does not divide 1024, so a tail cut one chunk off
        // would not compare equal.
        val data = ByteArray(1_000_000 + 5_000) { (it % 251).toByte() }
        val file = folder.newFile("CrashLogs.txt").apply { writeBytes(data) }

        FileTrimmer.trimFileHead(file)

        // 1024-byte chunks: the one that crosses the mark (ending at 977 * 1024 = 1,000,448) is kept whole.
        val kept = file.readBytes()
        // 976 * 1024 = 999,424 bytes are dropped, so 1,005,000 - 999,424 = 5,576 bytes remain.
        assertEquals(data.size - 976 * 1024, kept.size)
        assertArrayEquals(data.copyOfRange(976 * 1024, data.size), kept)
    }

}
