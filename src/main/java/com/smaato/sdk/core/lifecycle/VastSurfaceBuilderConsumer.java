/*
 * Runs one of thirteen actions per instance, chosen by tag. These are a lifecycle resumed
 * notification, interstitial TTL expiry, native load-error handling, an MRAID placement-type push,
 * and setters on nine kinds of VAST model builder. The last action reports a surface becoming
 * available. That branch reads the Surface and its frame from the captured SurfaceHolder before
 * calling the argument listener. All branches cast target and argument to the types their tag
 * expects, with no checking beyond the cast.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class VastSurfaceBuilderConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public VastSurfaceBuilderConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Values 0 to 11 are explicit; 12 and any other value run the surface-available report.
        switch (this.tag) {
            case 0:
                LifecycleAdapter.notifyObserverResumed((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            // The listener is captured and the expired ad is the argument.
            case 1:
                ((EventListener) this.target).onAdTTLExpired((InterstitialAd) obj);
                return;
            case 2:
                NativeAdViewModel.handleLoadError((NativeAdViewModel) this.target, (Throwable) obj);
                return;
            // The captured placement type is the value pushed to each callback passed in.
            case 3:
                MraidInteractor.notifyPlacementType((PlacementType) this.target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                ((AdParameters.Builder) this.target).setXmlEncoded((Boolean) obj);
                return;
            case 5:
                ((Companion.Builder) this.target).setAssetWidth((Float) obj);
                return;
            case 6:
                ((Creative.Builder) this.target).setAdId((String) obj);
                return;
            case 7:
                ((Icon.Builder) this.target).setApiFramework((String) obj);
                return;
            case 8:
                ((InLine.Builder) this.target).setAdTitle((String) obj);
                return;
            case 9:
                ((Linear.Builder) this.target).setSkipOffset((String) obj);
                return;
            case 10:
                ((MediaFile.Builder) this.target).setFileSize((Integer) obj);
                return;
            case 11:
                ((Verification.Builder) this.target).setVerificationParameters((String) obj);
                return;
            // The listener is notified only when the holder has a surface. It then receives the
            // frame size, for example a frame Rect of 0, 0, 1080, 1920 gives width 1080 and height
            // 1920.
            default:
                SurfaceHolder surfaceHolder = (SurfaceHolder) this.target;
                VastSurfaceHolder.OnSurfaceAvailableListener onSurfaceAvailableListener = (VastSurfaceHolder.OnSurfaceAvailableListener) obj;
                Surface surface = surfaceHolder.getSurface();
                if (surface != null) {
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    onSurfaceAvailableListener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                    return;
                }
                return;
        }
    }
}
