/*
 * Holds shared composable content lambdas for the recurrence screens, each a fixed Text or Image
 * built from string and drawable resources, so callers such as the action button and the number
 * field all pass the same stable instance.
 */
package app.recurrence

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ScreenLambdas {
    val labelTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952189)
        )
    }
    /**
     * A 22sp centered text, unlike the default style of the other entries.
     */
    val sizedIconContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952367),
            fontSize = 22.sp,
            fontWeight = m2.a0_2.k,
            textAlign = TextAlign.Center
        )
    }
    /**
     * Used as the trailing icon of the number field in textFieldContent.
     */
    val hintTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131951821)
        )
    }
    /**
     * The content description gives the image an accessibility label.
     */
    val iconDialogContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(2131231166),
            contentDescription = stringResource(2131951738)
        )
    }
    /**
     * errorTextContent, bodyTextContent, summaryTextContent and messageTextContent all show the
     * same string resource, so changing that string changes all four.
     */
    val errorTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952368)
        )
    }
    val titleTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952491)
        )
    }
    val subtitleTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952495)
        )
    }
    val bodyTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952368)
        )
    }
    val summaryTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952368)
        )
    }
    /**
     * The four RowScope lambdas fit button content slots, and each shows the platform's standard
     * OK string.
     */
    val dismissButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }
    val actionButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }
    /**
     * End padding keeps 16dp clear after the text, on the trailing side in either layout
     * direction.
     */
    val paddedTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952270),
            modifier = Modifier.padding(end = 16.dp)
        )
    }
    val messageTextContent: @Composable () -> Unit = {
        Text(
            text = stringResource(2131952368)
        )
    }
}
