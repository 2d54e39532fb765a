/*
 * Shared zero-argument action that does nothing when invoked.
 */
package app.calendar2

object NoOpAction5 : () -> Unit {
    override fun invoke() {}
}
