// Stand-in for the Moloco SDK's button colour (com.moloco.sdk.internal) that the SDK's native-ad
// buttons of this app fill with; the SDK's own value is not known here, so a plain blue.
package com.moloco.sdk.internal

import androidx.compose.ui.graphics.Color

val buttonBackgroundColor: Color = Color(0xFF2F6FEB)
