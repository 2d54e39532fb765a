/*
 * Casts the untyped argument to a Compose semantics receiver, gives it the radio-button role and
 * uses label as its content description.
 */
package app.semantics

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/** Semantics block that applies the given label to the receiver. */
class LabelSemantics(val label: String): (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // An argument of any other type throws ClassCastException here.
        val receiver : SemanticsPropertyReceiver = o as SemanticsPropertyReceiver
        receiver.role = Role.RadioButton
        receiver.contentDescription = label
        return Unit
    }
}
