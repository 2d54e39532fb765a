/*
 * Wraps a callback as a function object that forwards each invocation.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
