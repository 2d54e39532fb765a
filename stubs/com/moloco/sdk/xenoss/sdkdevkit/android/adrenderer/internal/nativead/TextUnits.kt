// Stand-in for the Moloco SDK renderer's font-size helpers (adrenderer.internal.nativead) that the
// SDK's native-ad fragments of this app call: a whole number of sp.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextUnits {
    fun sp(value: Int): TextUnit = value.sp
}

fun fontSizeOf(value: Int): TextUnit = value.sp
