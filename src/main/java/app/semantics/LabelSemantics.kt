package app.semantics

/** Semantics block that applies the given label to the receiver. */
class LabelSemantics(val label: String): (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // A null or non-f2.b0_2 argument throws ClassCastException before anything is set.
        val receiver : f2.b0_2 = o as f2.b0_2
        f2.y_2.i(receiver, 3)
        f2.y_2.e(receiver, label)
        return Unit
    }
}
