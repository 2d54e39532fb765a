/*
 * Callable that sets the shared boolean flag to false, ignoring the Throwable it receives.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import androidx.compose.runtime.MutableState

class ClearFlagOnCompletion(
    private val flag: MutableState<Boolean>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        flag.value = false
    }

}
