/*
 * Draws an icon button showing the outlined check icon, as a composable lambda object; a tap calls
 * the supplied onConfirm with no arguments and does nothing else.
 */
package app.recurrence

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class ConfirmButtonContent(
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onConfirm) {
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = null,
            )
        }
    }
}
