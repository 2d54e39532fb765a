/*
 * Holds two fixed composable lambdas as object properties, so every caller gets the same lambda
 * instance. One shows the warning message as bold, centred 22 sp text. The other draws the block
 * drawable, and EditScreenContent uses it as its button icon.
 */
package app.fenbetor.edit

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R

object EditAutoColorComposables {
    /**
     * Fixed styling, so the message looks the same wherever it is shown.
     */
    val bodyContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.fenbetor_warning_message),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The warning title string is only the image's content description; it is not drawn.
     */
    val emptyStateContent: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.block),
            stringResource(R.string.fenbetor_warning_title)
        )
    }
}
