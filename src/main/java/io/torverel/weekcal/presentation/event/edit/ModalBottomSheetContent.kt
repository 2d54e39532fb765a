package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import app.semantics.k9_2
import recurrence.repeatEditor
import s0.m1_2

/**
 * Content of the bottom sheet
 */
@Composable
fun io.torverel.weekcal.presentation.event.edit.ModalBottomSheetContent(
    viewModel: EditEventViewModel,
    scope: CoroutineScope,
    dependencies: k9_2,
    sheetVisible: m1_2<Boolean>
) {
    // Reads the repeating form's current value; submit gets the scope, dependencies and sheet
    // flag.
    repeatEditor(
        viewModel.repeatingForm.value,
        SubmitLaunchHandler(scope, dependencies, sheetVisible),
        OnRepeatChangedRef(viewModel)
    )
}
