// Stand-in for the Smaato NextGen SDK's watermark button, reduced to the lambda body (name as R8
// left it) that an R8-merged click listener of this app calls. Not served by the registry; the call
// does nothing.
package com.smaato.sdk.core.ui

import android.view.View

class WatermarkImageButton { companion object { @JvmStatic fun a(button: WatermarkImageButton?, clicked: View?) {} } }
