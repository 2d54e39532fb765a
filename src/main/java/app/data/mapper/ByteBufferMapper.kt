/*
 * Wraps a byte array in a ByteBuffer that shares its contents, so later changes to the array show
 * through; never returns null.
 */
package app.data.mapper

import java.nio.ByteBuffer

import coil.request.Options

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
