/*
 * Shortens a file by dropping roughly its first million bytes: the rest is copied into a sibling
 * file named temp, which then replaces the original.
 */
package app.logs

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileTrimmer {
    fun trimFileHead(file: File) {
        val tempFile = File(file.parentFile, "temp")
        try {
            FileInputStream(file).use { input ->
                FileOutputStream(tempFile).use { out ->
                    var read: Int
                    var offset = 0
                    val bytes = ByteArray(1024)
                    while ((input.read(bytes).also { read = it }) > 0) {
                        // Because offset counts all bytes read so far, the chunk that crosses the
                        // limit is kept whole. With full 1024-byte reads, chunk 977 ends at
                        // 1,000,448, so the file keeps everything from byte 999,424 on.
                        offset += read
                        // Only chunks past the first 1,000,000 bytes are copied
                        if (offset > 1000000L) {
                            out.write(bytes, 0, read)
                        }
                    }
                }
            }
            file.delete()
            tempFile.renameTo(file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
