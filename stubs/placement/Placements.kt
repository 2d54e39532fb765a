package placement

import androidx.compose.ui.Alignment

/**
 * Stand-in for the Moloco ad renderer's overlay placements, under the package the decompiler gave them.
 * Where the native video ad's player puts its overlays: the top bar's controls at the top end.
 */
object Placements {
    val controls: Alignment = Alignment.TopEnd
}
