// Stand-in for the Smaato NextGen SDK's MRAID interactor, reduced to the notifications (private
// lambda bodies in the SDK) that this app's R8-merged consumers call. Not served by the registry;
// nothing is notified.
package com.smaato.sdk.richmedia.mraid.interactor

import android.graphics.Rect
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType

class MraidInteractor {
    interface Callback

    companion object {
        @JvmStatic fun notifyViewabilityChanged(viewable: Boolean?, callback: Callback?) {}
        @JvmStatic fun notifyStateChanged(state: MraidStateMachineFactory.State?, callback: Callback?) {}
        @JvmStatic fun notifyCurrentPosition(position: Rect?, callback: Callback?) {}
        @JvmStatic fun notifyDefaultPosition(position: Rect?, callback: Callback?) {}
        @JvmStatic fun notifyOrientationProperties(properties: MraidOrientationProperties?, callback: Callback?) {}
        @JvmStatic fun notifyAppOrientation(orientation: MraidAppOrientation?, callback: Callback?) {}
        @JvmStatic fun notifyPlacementType(type: PlacementType?, callback: Callback?) {}
    }
}
