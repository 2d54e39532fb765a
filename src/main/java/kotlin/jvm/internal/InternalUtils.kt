// Size and Offset packing, and ktor-io's chunk reading, are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.jvm.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.datastore.preferences.protobuf.ByteString
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.internal.EmptyByteArray
import io.ktor.utils.io.core.internal.completeReadHead
import io.ktor.utils.io.core.internal.prepareReadFirstHead
import io.ktor.utils.io.core.internal.prepareReadNextHead
import io.ktor.utils.io.core.readFully

import java.io.EOFException

/**
 * Packs two floats into one Long by their raw IEEE bits, v1 in the high 32 and v2 in the low 32.
 * Masking v2 stops its sign from filling the high half after widening.
 */
fun Long(v1: Float, v2: Float): Long {
    return (v1.toRawBits().toLong() shl 32) or
            (v2.toRawBits().toLong() and 0xFFFFFFFF)
}

/**
 * Unpacks a packed Size, halves its width and height and returns them packed as an Offset, e.g. a
 * 100x40 size gives the offset (50, 20).
 */
public fun centerOffset(size: Long): Long {
    val w = Size(size).width / 2f
    val h = Size(size).height / 2f
    return Offset(w, h).packedValue
}

/**
 * Renders bytes as text with C-style escapes: named escapes for common control and quote
 * characters, printable ASCII as it is, and any other byte as a backslash plus three octal digits.
 */
fun escapeBytes(input: ByteString): String {
    val builder = StringBuilder(input.size())
    for (i in 0 until input.size()) {
        when (val b = input.byteAt(i)) {
            '\n'.code.toByte() -> builder.append("\\n")
            '\r'.code.toByte() -> builder.append("\\r")
            '\t'.code.toByte() -> builder.append("\\t")
            '\"'.code.toByte() -> builder.append("\\\"")
            '\''.code.toByte() -> builder.append("\\\'")
            '\\'.code.toByte() -> builder.append("\\\\")
            // <escape> (byte 27) is not in this list
            7.toByte() -> builder.append("\\a")
            8.toByte() -> builder.append("\\b")
            11.toByte() -> builder.append("\\v")
            12.toByte() -> builder.append("\\f")
            else -> {
                // Byte is signed, so values 0x80 to 0xFF are negative and fail this range test,
                // falling through to the octal form.
                if (b >= 0x20.toByte() && b <= 0x7e.toByte()) {
                    builder.append(b.toChar())
                } else {
                    builder.append('\\')
                    // The three digits come from bits 7-6, 5-3 and 2-0 of the sign-extended int,
                    // and masking keeps only those bits, e.g. byte 1 gives \001 and byte -1 (0xFF)
                    // gives \377.
                    builder.append(((b.toInt().ushr(6) and 0x3) + '0'.code).toChar())
                    builder.append(((b.toInt().ushr(3) and 0x7) + '0'.code).toChar())
                    builder.append(((b.toInt() and 0x7) + '0'.code).toChar())
                }
            }
        }
    }
    return builder.toString()
}

internal fun ByteReadPacket.toByteArray(): ByteArray {
    // The readable byte count is what is left in the head chunk plus everything in the chunks
    // after it.
    val total = headEndExclusive - headPosition + tailRemaining
    if (total > Int.MAX_VALUE) {
        throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
    }
    val size = total.toInt()
    if (size == 0) {
        // An empty result reuses EmptyByteArray rather than allocating.
        return EmptyByteArray
    }
    val output = ByteArray(size)
    var remaining = output.size
    var offset = 0
    // Borrow the first chunk that has at least one readable byte. A null means no data is
    // available, so remaining stays unchanged and the EOF check below fires.
    val head = prepareReadFirstHead(1)
    if (head != null) {
        var current: ChunkBuffer = head
        // The current chunk is completed here unless preparing the next one released it
        var release = true
        try {
            while (true) {
                // Copy no more than is still needed, so a chunk holding extra bytes is only partly
                // consumed.
                val count = minOf(remaining, current.writePosition - current.readPosition)
                current.readFully(output, offset, count)
                remaining -= count
                offset += count
                if (remaining <= 0) break
                // While switching chunks the flag is off, so the finally block does not complete a
                // chunk that prepareReadNextHead has taken over. It is set again once a new chunk
                // is current.
                release = false
                current = prepareReadNextHead(current) ?: break
                release = true
            }
        } finally {
            if (release) completeReadHead(current)
        }
    }
    // The chunks delivered fewer bytes than the size computed at the start.
    if (remaining > 0) {
        throw EOFException("Premature end of stream: expected $remaining bytes")
    }
    return output
}

/**
 * Accepts the limits only when both are positive and minLines does not exceed maxLines; for
 * example, (2, 1) and (0, 3) both throw IllegalArgumentException.
 */
internal fun checkLines(minLines: Int, maxLines: Int) {
    require(minLines > 0 && maxLines > 0) {
        "both minLines $minLines and maxLines $maxLines must be greater than zero"
    }
    require(minLines <= maxLines) {
        "minLines $minLines must be less than or equal to maxLines $maxLines"
    }
}
