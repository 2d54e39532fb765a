// Stand-in for parts of the Moloco SDK's native ad (publisher.nativead) that the SDK's native-ad
// fragments of this app name but do not hold: the load timeout watcher (under the name NativeAdImpl
// gives it, CalendarEntry), the view holding the ad's video and the video's composable. Moloco's
// VAST renderer is not rebuilt here: the video area stays empty.
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.AdLoadTimer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd

class CalendarEntry(val loadTimer: AdLoadTimer)

class VideoContainer(context: Context) : FrameLayout(context) {
    var composition: ComposeView? = null
}

@Composable
internal fun ComposableVideoRenderer(
    onGeneralClick: () -> Unit,
    videoAd: VastAd,
    viewVisibilityTracker: ViewVisibilityTracker,
) {
    Box(Modifier.fillMaxSize())
}
