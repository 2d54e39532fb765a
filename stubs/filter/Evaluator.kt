// Stand-in for the callback of an outside evaluator as this app's R8-merged ParserAdapter
// implements it (package and names given by the decompiler's rewriter; the library is not
// identified).
package filter

class Evaluator {
    fun interface Callback {
        fun evaluate(a: Int, b: Int, c: Int, d: Int, e: Int): Boolean
    }
}
