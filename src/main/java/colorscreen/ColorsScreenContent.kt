package colorscreen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.torverel.weekcal.R

/**
 * Fixed content of the colours screen's buttons.
 */
object ColorsScreenContent {
    /** The back arrow of the top bar's navigation button. */
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
        )
    }
}
