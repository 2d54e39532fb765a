package app.calendar2

import androidx.compose.ui.focus.FocusRequester

class InputFocusRequestEffect(
    private val focusEvents: z.m_2,
    private val onFocusGained: () -> Unit,
    private val focusHolder: FocusRequester
) {
    suspend operator fun invoke() {
        do_.j_2.e(focusEvents.c()) { event ->
            if (event is z.q_2 || event is z.d_2) {
                onFocusGained()
                focusHolder.requestFocus()
            }
        }
    }
}
