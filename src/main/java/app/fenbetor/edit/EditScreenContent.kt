package app.fenbetor.edit

import androidx.compose.runtime.Composable
import app.semantics.y5_2
import w4.e0_2

@Composable
fun EditScreenContent(
    navController: e0_2,
) {
    // Back action is rebuilt on each composition; the content is the single shared lambda.
    y5_2.a(
        NavigateBackAction(navController),
        content = EditAutoColorComposables.emptyStateContent
    )
}
