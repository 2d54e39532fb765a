// Stand-in for an outside JSON reader as this app's R8-merged ParserAdapter names it (package and
// names given by the decompiler's rewriter; the library is not identified): read() turns the next
// JSON value of an android.util.JsonReader into maps, lists, strings, numbers, booleans or null.
package json

import android.util.JsonReader
import android.util.JsonToken

class Reader {
    fun interface Callback {
        fun parse(reader: JsonReader): Any?
    }

    companion object {
        @JvmStatic fun read(reader: JsonReader): Any? = when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedHashMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) map[reader.nextName()] = read(reader)
                reader.endObject()
                map
            }
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) list.add(read(reader))
                reader.endArray()
                list
            }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> { reader.nextNull(); null }
            JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
            else -> reader.nextString()
        }
    }
}
