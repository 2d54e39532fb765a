// Stand-in for the listener interfaces of an outside event dispatcher as this app's R8-merged
// ParserAdapter implements them (package and names given by the decompiler's rewriter; the library
// is not identified): a handler accepts a target, a dispatcher listener is invoked with a listener.
package events

fun interface Handler {
    fun accept(target: Any?)
}

class Dispatcher {
    fun interface Listener {
        fun invoke(listener: Any?)
    }
}
