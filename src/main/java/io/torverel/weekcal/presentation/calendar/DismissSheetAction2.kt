/*
 * No-argument callback that hides a sheet by writing false to its shared visibility state.
 */
package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class DismissSheetAction2(
    val sheetVisible: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        sheetVisible.value = false
    }
}
