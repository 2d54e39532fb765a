package app.data.mapper

import java.nio.ByteBuffer

import v6.Options

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: Options): ByteBuffer {
        // wrap shares the array, so later changes to data show in the buffer.
        return ByteBuffer.wrap(data)
    }
}
