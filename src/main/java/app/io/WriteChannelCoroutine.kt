package app.io

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.jvm.nio.copyTo
import java.io.File
import java.io.RandomAccessFile

suspend fun ReaderScope.writeChannel(file: File) {
    // Mode "rw" creates a missing file but keeps old bytes past the new end.
    RandomAccessFile(file, "rw").use {
        val fileChannel = it.channel
        val size = channel.copyTo(fileChannel, Long.MAX_VALUE)
        // Cut the file down to the number of bytes copied
        it.setLength(size)
    }
}
