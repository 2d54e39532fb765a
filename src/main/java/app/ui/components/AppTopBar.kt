package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.TextColor
import theme.TopBarColor

/**
 * The app's one top bar: a navigation icon at the start, the title centred, optional actions at the
 * end. Screens import it under several names (TopBar, AppTopBar); they all land here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = title,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = TopBarColor,
            titleContentColor = TextColor,
            navigationIconContentColor = TextColor,
            actionIconContentColor = TextColor,
        ),
    )
}
