/*
 * Holds composable lambdas for a dialog's add and cancel labels, both drawn in TextColor, and an
 * edit icon.
 */
package app.calendar2

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.TextColor
import io.torverel.weekcal.R

internal object DialogLambdas {
    /**
     * Since these are vals of an object, each lambda is created once and the same instance is
     * reused wherever it is passed.
     */
    val confirmAction = @Composable {
        Text(stringResource(R.string.dialog_add), color = TextColor)
    }
    val cancelAction = @Composable {
        Text(stringResource(R.string.dialog_cancel), color = TextColor)
    }
    /**
     * The content description comes from a string resource.
     */
    val iconAction = @Composable {
        Image(
            painter = painterResource(R.drawable.baseline_edit_24),
            contentDescription = stringResource(id = R.string.dialog_edit_reminder),
        )
    }
}
