// Stand-in for the Smaato NextGen SDK's VAST event tracker, reduced to the tracking filter (a lambda
// body, name as R8 left it) that this app's R8-merged ListenerBridge calls. Not served by the
// registry; nothing is tracked, so no tracking passes the filter.
package com.smaato.sdk.video.vast.tracking

import com.smaato.sdk.video.vast.model.Tracking

class VastEventTracker { companion object { @JvmStatic fun c(tracker: VastEventTracker?, tracking: Tracking?): Boolean = false } }
