/*
 * Chooses among four actions by the tag set at construction. These are a lifecycle stopped
 * notification, an MRAID orientation-properties push to a callback, an InLine description setter
 * and a Tracking offset setter. accept casts the captured target and its argument to the types the
 * chosen branch needs.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Tracking;

public final class MraidTrackingConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public MraidTrackingConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.tag;
        Object target = this.target;
        // Tags 0 to 2 are handled explicitly; every other value sets the Tracking offset.
        switch (i) {
            case 0:
                LifecycleAdapter.notifyObserverStopped((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            // The captured orientation properties are the value sent to each callback passed in.
            case 1:
                MraidInteractor.notifyOrientationProperties((MraidOrientationProperties) target, (MraidInteractor.Callback) obj);
                return;
            case 2:
                ((InLine.Builder) target).setDescription((String) obj);
                return;
            default:
                ((Tracking.Builder) target).setOffset((String) obj);
                return;
        }
    }
}
