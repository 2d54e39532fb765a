package app.semantics

/** Semantics block that registers a click action and applies the boolean flag to the receiver. */
class ToggleSemantics(val enabled: Boolean, val scope: ao.j0_2, val interactionSource: TimePickerStateHolder, val elevation: Float, val clipped: Boolean, val state: s0.m1_2<j1.e_2>): (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // A null or non-f2.b0_2 argument throws ClassCastException.
        val receiver : f2.b0_2 = o as f2.b0_2
        // Each invocation builds a fresh action from the captured values.
        val rb = ToggleClickAction(scope, interactionSource, elevation, clipped, state)
        receiver.a(f2.k_2.b, f2.a_2(null, rb))
        f2.y_2.j(receiver, enabled)
        return Unit
    }
}
