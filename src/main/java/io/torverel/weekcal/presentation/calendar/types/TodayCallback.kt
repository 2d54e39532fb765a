/*
 * Function object that forwards each invocation straight to the callback it was built with.
 */
package io.torverel.weekcal.presentation.calendar.types

class TodayCallback(
    private val callback: () -> Unit
): () -> Unit {
    override fun invoke() {
        callback()
    }
}
