package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that only checks the receiver type and sets nothing. */
class EmptySemantics: (Any?) -> Any? {
    companion object {
        val Empty = app.semantics.EmptySemantics()
    }

    override fun invoke(o: Any?): Any? {
        // Still throws ClassCastException for null or non-f2.b0_2 arguments, though nothing is
        // set.
        val receiver : SemanticsPropertyReceiver = o as SemanticsPropertyReceiver
        return Unit
    }

}
