/*
 * Composable that draws an icon button whose content comes from DialogLambdas.iconAction and whose
 * click runs the supplied action.
 */
package app.calendar2

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class IconButtonContent(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onClick,
            content = DialogLambdas.iconAction
        )
    }
}
