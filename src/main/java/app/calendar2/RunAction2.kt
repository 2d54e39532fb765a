/*
 * Zero-argument action that forwards each invocation to the wrapped action.
 */
package app.calendar2

class RunAction2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
