package ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.torverel.weekcal.R

/**
 * Fixed content of the top bar's buttons.
 */
object TopBarSingletons {
    /** The icon of the settings button. */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_settings),
            contentDescription = stringResource(R.string.settings),
            tint = Color.Unspecified,
        )
    }
}
