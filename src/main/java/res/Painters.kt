package res

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Painters of bundled drawables for the native video ad's player.
 */
object Painters {
    @Composable
    fun drawablePainter(@DrawableRes id: Int): Painter = painterResource(id)
}
