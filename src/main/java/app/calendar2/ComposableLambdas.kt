/*
 * Stores reusable composable lambdas as object fields: a centered description text, two empty
 * slots and an add icon whose description comes from a string resource.
 */
package app.calendar2

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import io.torverel.weekcal.R

internal object ComposableLambdas {
    /**
     * Draws the description at 22sp, medium weight and centered; the string is read from resources
     * when composed.
     */
    val textContent = @Composable {
        Text(
            text = stringResource(R.string.dialog_description),
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
    /**
     * Draws nothing, for a composable slot that must still be filled.
     */
    val emptyContent = @Composable {}
    val secondEmptyContent = @Composable {}
    /**
     * The content description comes from a string resource.
     */
    val iconTitleContent = @Composable {
        Image(
            painter = painterResource(R.drawable.baseline_add_circle_outline_24),
            contentDescription = stringResource(id = R.string.dialog_add_reminder),
        )
    }

}
