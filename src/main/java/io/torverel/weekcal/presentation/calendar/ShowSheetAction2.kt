/*
 * No-argument callback that opens a sheet by writing true to its shared visibility state.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ShowSheetAction2(
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        sheetVisible.value = true
    }
}
