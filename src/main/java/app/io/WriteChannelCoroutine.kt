package app.io

import app.nio.FileChannelCopy
import io.ktor.utils.io.ReaderScope
import java.io.File
import java.io.RandomAccessFile

suspend fun ReaderScope.writeChannel(file: File) {
    // Mode "rw" creates a missing file but keeps old bytes past the new end.
    RandomAccessFile(file, "rw").use {
        val fileChannel = it.channel
        val size = FileChannelCopy.copyTo(channel, fileChannel, Long.MAX_VALUE)
        // Cut the file down to the number of bytes copied
        it.setLength(size)
    }
}
