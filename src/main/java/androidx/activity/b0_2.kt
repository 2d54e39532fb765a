@file:JvmName("b0_2")
// MultiParagraph's paragraph list is internal to compose ui-text.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity

import com.google.protobuf.ByteString

import androidx.lifecycle.LifecycleOwner

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.style.TextDecoration
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.zxing.qrcode.encoder.ByteMatrix

fun OnBackPressedDispatcher.a(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: (OnBackPressedCallback) -> Unit
) {
    val callback = a0_2(onBackPressed, enabled)
    if (owner != null) {
        // With an owner, the callback is active only while the lifecycle is started. It is removed
        // on destroy.
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
}

/**
 * Adds up a penalty for every run of five or more equal cells along the rows
 * (or the columns, when [isHorizontal] is false) of [matrix].
 */
fun b(matrix: ByteMatrix, isHorizontal: Boolean): Int {
    // i walks rows and j walks columns when horizontal; otherwise the roles swap.
    val iLimit = if (isHorizontal) matrix.height else matrix.width
    val jLimit = if (isHorizontal) matrix.width else matrix.height
    var penalty = 0
    for (i in 0 until iLimit) {
        // Whether or not the first cell equals -1, the count becomes 1 there.
        var prevBit: Byte = -1
        var numSameBitCells = 0
        for (j in 0 until jLimit) {
            val array = matrix.array
            val bit = if (isHorizontal) array[i][j] else array[j][i]
            if (bit == prevBit) {
                numSameBitCells++
            } else {
                if (numSameBitCells >= 5) {
                    // A run of n ≥ 5 adds n-2. A run of 5 adds 3, a run of 7 adds 5.
                    penalty += numSameBitCells - 2
                }
                numSameBitCells = 1
                prevBit = bit
            }
        }
        // Counts the run that reaches the end of the line, which the loop never closes.
        if (numSameBitCells >= 5) {
            penalty += numSameBitCells - 2
        }
    }
    return penalty
}

/**
 * Paints each paragraph in turn, moving the canvas down by the height of the one just painted.
 */
fun c(
    paragraphs: MultiParagraph,
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    decoration: TextDecoration?,
    drawStyle: DrawStyle?,
    blendMode: BlendMode
) {
    val entries = paragraphs.paragraphInfoList
    val size = entries.size
    for (index in 0 until size) {
        val entry = entries[index]
        entry.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
        // Translating after painting is what stacks the paragraphs. Afterwards the canvas stays
        // moved down by the total height.
        canvas.translate(0.0f, entry.paragraph.height)
    }
}

/**
 * Escapes a [ByteString] to a human-readable String.
 *
 * @param bytes input bytes to be escaped
 * @return Escaped string
 */
fun d(bytes: ByteString): String {
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        // byteAt is signed, so bytes at 0x80 and above arrive negative. The masks below still pick
        // the right bits.
        val b = bytes.byteAt(i).toInt()
        when (b) {
            '\\'.code -> builder.append("\\\\")
            '\r'.code -> builder.append("\\r")
            '\n'.code -> builder.append("\\n")
            '\t'.code -> builder.append("\\t")
            '\u000b'.code -> builder.append("\\v")
            '\u0007'.code -> builder.append("\\a")
            '\b'.code -> builder.append("\\b")
            '\u000C'.code -> builder.append("\\f")

            '\''.code -> builder.append("\\'")
            '\"'.code -> builder.append("\\\"")
            else -> {
                // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                // printable.  Other byte values must be escaped.
                if ((b >= 0x20) && (b <= 0x7e)) {
                    builder.append(b.toChar())
                } else {
                    builder.append('\\')
                    // Three octal digits. Byte 0xFF (-1) gives "\377", and 0x80 gives "\200".
                    builder.append(('0'.plus(b ushr 6 and 3)).toChar())
                    builder.append(('0'.plus(b ushr 3 and 7)).toChar())
                    builder.append(('0'.plus(b and 7)).toChar())
                }
            }
        }
    }
    return builder.toString()
}

/**
 * Reads the program clock reference from the transport stream packet in [packet].
 *
 * @param position The position in [packet] at which to start reading.
 * @param pid The PID of the source TS stream.
 * @return The timestamp, or -9223372036854775807 if a timestamp wasn't present at the
 *     specified position.
 */
fun e(position: Int, pid: Int, packet: ParsableByteArray): Long {
    packet.setPosition(position)
    // Needs the 4-byte header plus the adaptation field length byte.
    if (packet.bytesLeft() < 5) {
        return -9223372036854775807L
    }
    val value: Int = packet.readInt()
    // Transport error indicator set: the packet is not trusted.
    if ((value and 0x800000) != 0) {
        return -9223372036854775807L
    } else if ((value and 0x1FFF00 shr 8) != pid) {
        return -9223372036854775807L
    } else {
        // Adaptation field control bit: only that field can carry a PCR.
        val hasPcr: Boolean = (value and 0x20 != 0)
        // The adaptation field must be at least 7 bytes, and its flags must have the PCR bit 0x10
        // set.
        return if (!hasPcr || packet.readUnsignedByte() < 7 || packet.bytesLeft() < 7 ||
            (packet.readUnsignedByte() and 0x10) != 16
        ) {
            -9223372036854775807L
        } else {
            val pcrBytes = ByteArray(6)
            packet.readBytes(pcrBytes, 0, pcrBytes.size)
            val pcrBaseLow: Long = (pcrBytes[0].toInt() and 0xFF).toLong() shl 32 or
                    ((pcrBytes[1].toInt() and 0xFF).toLong() shl 24) or
                    ((pcrBytes[2].toInt() and 0xFF).toLong() shl 16) or
                    ((pcrBytes[3].toInt() and 0xFF).toLong() shl 8) or
                    (pcrBytes[4].toInt() and 0xFF).toLong()
            // The 40 bits read keep their top 33, the PCR base. The 6-bit reserved field and the
            // 9-bit extension are dropped.
            val pcrBaseHigh = pcrBaseLow shr 7
            pcrBaseHigh
        }
    }
}
