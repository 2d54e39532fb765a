/*
 * Zero-argument action that passes a fixed duration option to the given callback on every
 * invocation.
 */
package app.calendar2

import app.calendar4.DurationOption

class ApplyDurationAction(
    private val callback: (DurationOption) -> Unit,
    private val duration: DurationOption
) : () -> Unit {
    override fun invoke() {
        callback(duration)
    }
}
