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
    // Reads the repeating form's current value; each answer of the editor goes to the view model,
    // and closing it hides the sheet (onDismiss).
    repeatEditor(
        viewModel.repeatingForm.value,
        OnRepeatChangedRef(viewModel),
        onDismiss
    )
}
