/*
 * Draws a map-pin icon button whose click passes the text to IntentUtils.openMap through
 * CopyToClipboardAction.
 */
package io.torverel.weekcal.presentation.settings.templates.edit

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.torverel.weekcal.R
import theme.DisabledIconColor

// Trailing icon button; tinted and disabled while the text is empty
@Composable
fun TemplateTextField(
    text: String,
    context: Context
) {
    IconButton(
        onClick = CopyToClipboardAction(context, text),
        enabled = text.isNotEmpty()
    ) {
        Image(
            painter = painterResource(R.drawable.ic_map_pin),
            contentDescription = stringResource(R.string.edit_event_copy_map),
            colorFilter = if (text.isNotEmpty()) null else ColorFilter.tint(DisabledIconColor, BlendMode.SrcIn)
        )
    }
}
