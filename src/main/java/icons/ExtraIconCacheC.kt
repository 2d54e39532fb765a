/*
 * Holds one mutable ImageVector slot, null until assigned.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object ExtraIconCacheC {
    @JvmField
    var icon: ImageVector? = null
}
