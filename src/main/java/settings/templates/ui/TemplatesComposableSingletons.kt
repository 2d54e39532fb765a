/*
 * Holds fixed composable lambdas for an empty-state image, a title, add, edit and delete icons,
 * dialog button labels, a field label and a hint list item. As top-level values, each is created
 * once and passed as the same instance wherever it is used.
 */
package settings.templates.ui

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.HintTextColor
import theme.IconTintColor

internal val emptyStateLambda: @Composable (() -> Unit) =
    {
        Image(
            painter = painterResource(id = 2131231166),
            contentDescription = stringResource(id = 2131951738)
        )
    }

/**
 * Bold 22sp text, centred within the width its container gives it.
 */
internal val titleLambda: @Composable (() -> Unit) =
    {
        Text(
            text = stringResource(id = 2131952465),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

/**
 * Only the add icon sets an explicit tint; the edit and delete icons below keep Icon's default
 * content colour.
 */
internal val tintedIconLambda: @Composable (() -> Unit) =
    {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(id = 2131951831),
            tint = IconTintColor
        )
    }

internal val firstActionIconLambda: @Composable (() -> Unit) =
    {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = stringResource(id = 2131951809)
        )
    }

internal val secondActionIconLambda: @Composable (() -> Unit) =
    {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(id = 2131951854)
        )
    }

/**
 * The RowScope receiver lets these fill button content slots, and they use the platform's own ok
 * and cancel strings.
 */
internal val okButtonLambda: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(id = android.R.string.ok))
    }

internal val cancelButtonLambda: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(id = android.R.string.cancel))
    }

internal val labelLambda: @Composable (() -> Unit) =
    {
        Text(text = stringResource(id = 2131951828))
    }

/**
 * The LazyItemScope receiver lets this serve as one lazy list item, drawn in the hint colour at
 * 12sp with a 14sp line height.
 */
internal val hintItemLambda: @Composable LazyItemScope.() -> Unit =
    {
        Text(
            text = stringResource(id = 2131952466),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
            color = HintTextColor,
            fontSize = 12.sp,
            lineHeight = 14.sp
        )
    }
