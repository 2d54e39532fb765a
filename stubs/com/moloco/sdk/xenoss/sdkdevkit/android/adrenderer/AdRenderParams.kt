// Stand-in for the Moloco SDK renderer's render parameters, impression URL transformer and link
// handler, as the SDK's native banner of this app hands them to its renderer. Moloco's renderer is
// not rebuilt here: no impression URL is called and no link is opened.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class AdRenderParams {
    var settings: Map<String, String>? = null
}

object ImpressionTrackingUrlTransformer : (String) -> String {
    override fun invoke(url: String): String = url
}
