/*
 * Binds one DurationOption to a selection callback, so invoking it reports that fixed option.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import app.calendar4.DurationOption

class SelectDurationAction(private val onSelected: (DurationOption) -> Unit, private val duration: DurationOption) : () -> Unit {
    override fun invoke() = onSelected(duration)
}
