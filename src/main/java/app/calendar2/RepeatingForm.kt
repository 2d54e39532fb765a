/*
 * Base for repeat rules; subclasses override repeatUntil with their own property.
 */
package app.calendar2

abstract class RepeatingForm(
    open val repeatUntil: RepeatEnd
)
