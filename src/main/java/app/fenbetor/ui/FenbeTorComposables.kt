/*
 * Defines reusable, parameterless composable lambdas, each drawing one fixed element: an image,
 * styled text or a Material icon, with its text from string resources. They hold no state, so
 * callers can pass them into the slots of other composables. The lambdas typed with a RowScope or
 * LazyItemScope receiver fit only slots that supply that scope.
 */
package app.fenbetor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.text.font.FontWeight

internal val dialogIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(2131231166),
        contentDescription = stringResource(2131951738)
    )
}

/**
 * TextAlign.Center only shows when the Text is laid out wider than its content.
 */
internal val primaryTextLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(2131951734),
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * Uses the AppColors.iconTint tint, while the Edit and Delete icons below use Icon's default tint
 * from the surrounding content color.
 */
internal val emptyStateLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(2131951827),
        tint = AppColors.iconTint
    )
}

internal val colorPaletteLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Edit,
        contentDescription = stringResource(2131951808)
    )
}

internal val collectionIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = stringResource(2131951852)
    )
}

/**
 * The RowScope receiver matches a Material3 button's content slot, so this can be passed straight
 * in as that content.
 */
internal val confirmButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(17039370))
}

internal val dismissButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(17039360))
}

internal val captionTextLambda: @Composable () -> Unit = {
    Text(text = stringResource(2131951828))
}

/**
 * The LazyItemScope receiver means this only fits inside a lazy list item block.
 */
internal val listItemLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(2131951735),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
        color = AppColors.listHeaderText,
        fontSize = 12.sp,
        lineHeight = 14.sp
    )
}
