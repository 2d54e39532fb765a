/*
 * Wraps a no-argument callback as a function object that just invokes it.
 */
package io.torverel.weekcal.presentation.event.details

internal class CallbackForwarderOne(private val callback: () -> Unit) : () -> Unit {

    override fun invoke(): Unit = callback()
}
