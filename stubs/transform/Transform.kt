// Stand-in for the selection-resolving types of an outside library (the start/end/"crossed" shape
// of Compose text selection) as this app's R8-merged ParserAdapter names them (package and names
// given by the decompiler's rewriter; the library is not identified). A source holds an entry whose
// values at its start and end offsets make the result; CROSSED marks an end before the start.
package transform

enum class Mode { NORMAL, CROSSED }

class Entry(
    @JvmField val start: Int,
    @JvmField val end: Int,
    private val values: List<Any?>,
    private val mode: Mode,
) {
    fun value(offset: Int): Any? = values.getOrNull(offset)

    fun mode(): Mode = mode
}

class Source(@JvmField val entry: Entry)

class Result(@JvmField val start: Any?, @JvmField val end: Any?, @JvmField val crossed: Boolean)

fun interface Converter {
    fun resolve(source: Source): Result
}

object Results {
    /** The result for the source; the source is kept for nothing more here. */
    @JvmStatic fun wrap(result: Result, source: Source): Result = result
}
