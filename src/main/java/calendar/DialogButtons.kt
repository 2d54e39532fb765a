/*
 * Holds ready-made composable lambdas for dialog slots. The two with a RowScope receiver show the
 * platform's OK and Cancel labels and can only be placed in row-scoped slots. The rest take no
 * receiver and show an app string or an icon. Every lambda resolves its resources when it is
 * composed, not when the object is created.
 */
package calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

object DialogButtons {

    /**
     * The text comes from android.R, not the app's R, so it uses the platform's own wording.
     */
    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.ok))
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.cancel))
    }

    val contentTextButton: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ps_dialog_confirm_discard_text))
    }

    /**
     * Each icon lambda sets a content description from a dialog title string, so screen readers
     * announce the dialog's purpose rather than the image.
     */
    val iconTextButton: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.w_outline_calendar_cross_24),
            contentDescription = stringResource(R.string.ps_dialog_recurrence_cannot_be_modified_title)
        )
    }
    val iconTextButtonB: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.w_outline_calendar_delete_24),
            contentDescription = stringResource(R.string.ps_dialog_title_delete_event)
        )
    }
    val iconTextButtonC: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.w_outline_calendar_24),
            contentDescription = stringResource(R.string.ps_dialog_title_add_to_templates)
        )
    }

    /**
     * Renders a larger, bold, centred heading; the other text lambdas keep the default style.
     */
    val longTextButton: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ps_notes_from_original_event),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
