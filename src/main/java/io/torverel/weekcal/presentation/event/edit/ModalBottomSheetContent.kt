package io.torverel.weekcal.presentation.event.edit

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import app.recurrence.repeatEditor

/**
 * Content of the bottom sheet
 */
@Composable
fun ModalBottomSheetContent(
    viewModel: EditEventViewModel,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
) {
    // Reads the repeating form's current value; each answer goes to the view model; closing the
    // editor hides the sheet first, then clears its
    // flag.
    repeatEditor(
        viewModel.repeatingForm.value,
        onDismiss = onDismiss,
        onRepeatSelected =
        OnRepeatChangedRef(viewModel)
    )
}
