/*
 * Wraps a no-argument callback as a function object that runs it when invoked.
 */
package settings.templates.ui

class ActionInvoker(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
