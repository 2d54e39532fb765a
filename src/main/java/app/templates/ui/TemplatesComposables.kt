package app.templates.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.torverel.weekcal.R

/**
 * Composable lambdas held as values so screens can pass them directly as slot parameters.
 */
object TemplatesComposables {
  /**
   * Centered title text shown in the top bar.
   */
  val emptyPlaceholder: @Composable () -> Unit = {
      Text(
        text = stringResource(id = R.string.empty_placeholder_generic),
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
      )
    }

  /**
   * Used as the IconButton content in TopBarContent; the content description lets accessibility
   * services read the icon.
   */
  val errorPlaceholder: @Composable () -> Unit = {
      // Icon shown inside the top bar's navigation button.
      Image(
        painter = painterResource(
          id = R.drawable.ic_bugs
        ),
        contentDescription = stringResource(
          id = R.string.error_message
        )
      )
    }

  /**
   * Composable function to add space at the top of the list.
   */
  val listSpacer: @Composable LazyItemScope.() -> Unit = {
      // Add a spacer item with a specified height.
      Spacer(
        modifier = Modifier.height(16.dp)
      )
    }
}
