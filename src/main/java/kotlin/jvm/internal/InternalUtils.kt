package kotlin.jvm.internal

import androidx.datastore.preferences.protobuf.i_2

import java.io.EOFException

fun Long(v1: Float, v2: Float): Long {
    // The mask stops a negative v2, such as -1f, from sign-extending into v1's bits.
    return (v1.toRawBits().toLong() shl 32) or
            (v2.toRawBits().toLong() and 0xFFFFFFFF)
}

public fun centerOffset(size: Long): Long {
    // Halves both values read from size before packing them again.
    val w = j1.k_2.d(size) / 2f
    val h = j1.k_2.b(size) / 2f
    return j1.f_2.a(w, h)
}

fun escapeBytes(input: i_2): String {
    val builder = StringBuilder(input.size())
    for (i in 0 until input.size()) {
        when (val b = input.c(i)) {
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
                // Printable ASCII is copied as is; negative bytes are not in this range and fall
                // to the octal path.
                if (b >= 0x20.toByte() && b <= 0x7e.toByte()) {
                    builder.append(b.toChar())
                } else {
                    builder.append('\\')
                    // Masking treats the byte as unsigned: byte -128 gives the three octal digits
                    // 2, 0, 0, written as \200.
                    builder.append(((b.toInt().ushr(6) and 0x3) + '0'.code).toChar())
                    builder.append(((b.toInt().ushr(3) and 0x7) + '0'.code).toChar())
                    builder.append(((b.toInt() and 0x7) + '0'.code).toChar())
                }
            }
        }
    }
    return builder.toString()
}

internal fun al.j_2.toByteArray(): ByteArray {
    val total = g - f + h
    // Longer contents cannot fit in a single ByteArray.
    if (total > Int.MAX_VALUE) {
        throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
    }
    val size = total.toInt()
    if (size == 0) {
        // An empty result reuses bl.d_2.a rather than allocating.
        return bl.d_2.a
    }
    val output = ByteArray(size)
    var remaining = output.size
    var offset = 0
    val head = bl.d_2.b(this, 1)
    if (head != null) {
        var current: bl.a_2 = head
        // The current chunk is completed here unless preparing the next one released it
        var release = true
        try {
            while (true) {
                val count = minOf(remaining, current.c_4 - current.b)
                al.f_2.a(current, output, offset, count)
                remaining -= count
                offset += count
                if (remaining <= 0) break
                release = false
                // If no next chunk is returned, release stays false and finally leaves current
                // alone.
                current = bl.d_2.c(this, current) ?: break
                release = true
            }
        } finally {
            if (release) bl.d_2.a(this, current)
        }
    }
    if (remaining > 0) {
        // The chain ran out before the counted total was copied.
        throw EOFException("Premature end of stream: expected $remaining bytes")
    }
    return output
}

internal fun checkLines(minLines: Int, maxLines: Int) {
    // For example (1, 1) passes, while (0, 3) and (2, 1) fail.
    require(minLines > 0 && maxLines > 0) {
        "both minLines $minLines and maxLines $maxLines must be greater than zero"
    }
    require(minLines <= maxLines) {
        "minLines $minLines must be less than or equal to maxLines $maxLines"
    }
}
