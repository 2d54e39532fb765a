/*
 * No-argument callback that closes a sheet by writing false to the visibility state it shares.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class HideSheetAction(
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        sheetVisible.value = false
    }
}
