/*
 * Wraps a no-argument callback as a function object that just invokes it.
 */
package io.torverel.weekcal.presentation.event.details

internal class CallbackForwarderThree(private val callback: () -> Unit) : () -> Unit {

    override fun invoke(): Unit = callback()
}
