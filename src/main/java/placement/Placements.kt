package placement

import androidx.compose.ui.Alignment

/**
 * Where the native video ad's player puts its overlays: the top bar's controls at the top end.
 */
object Placements {
    val controls: Alignment = Alignment.TopEnd
}
