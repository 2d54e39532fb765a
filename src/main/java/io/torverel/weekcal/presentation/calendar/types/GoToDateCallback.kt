/*
 * Wraps a no-argument callback as a function object that simply calls it when invoked.
 */
package io.torverel.weekcal.presentation.calendar.types

internal class GoToDateCallback(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback()
    }
}
