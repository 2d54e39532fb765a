/*
 * Composable icon button that passes the input's text to IntentUtils.openMap when clicked; while
 * the text is empty it is disabled and its image is tinted with the inactive colour.
 */
package app.calendar2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.DisabledIconColor as InactiveIconColor
import app.util.IntentUtils

class InputWithIconContent(
    private val text: String,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { IntentUtils.openMap(context, text) },
            enabled = text.length > 0
        ) {
            Image(
                painter = painterResource(2131231192),
                contentDescription = stringResource(2131952285),
                // Tint the icon only while there is no text
                colorFilter = if (text.length > 0) null else ColorFilter.tint(InactiveIconColor)
            )
        }
    }
}
