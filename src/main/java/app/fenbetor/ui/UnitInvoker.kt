/*
 * Wraps a lambda in a class of function type; invoking it calls action.
 */
package app.fenbetor.ui

class UnitInvoker(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
