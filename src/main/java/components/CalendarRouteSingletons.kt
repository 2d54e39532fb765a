package components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.torverel.weekcal.R

/**
 * Fixed content of the calendar screen's buttons.
 */
object CalendarRouteSingletons {
    /** The icon of the top bar's subscribe button. */
    val subscriptionButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_premium),
            contentDescription = stringResource(R.string.subscribe),
            tint = Color.Unspecified,
        )
    }
}
