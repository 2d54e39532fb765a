/*
 * Provides two fixed composable lambdas for the calendar picker: an icon image with a localized
 * content description, and a centered, localized title label.
 */
package em

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R

object CalendarPickerComposables {
  /**
   * Held as a value of composable function type, so it can be passed straight into any slot that
   * takes a composable lambda.
   */
  val iconContent: @Composable () -> Unit =
    @Composable {
      Image(
        painter = painterResource(R.drawable.bottom_bar_calendar_picker),
        contentDescription = stringResource(R.string.content_descrition_calendar_picker),
      )
    }

  val labelContent: @Composable () -> Unit =
    @Composable {
      Text(
        stringResource(R.string.calendar_list_title),
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
      )
    }
}
