/*
 * Runs one of seven actions per instance, chosen by tag. These are a lifecycle created
 * notification, native renderer teardown, an MRAID app-orientation push, a rich-media content
 * event, a Tracking event setter, surface-destroyed reporting and an animated show of a VAST
 * element view. Teardown and surface reporting read state from the captured target before calling
 * out to the argument. The other branches are single casts and calls.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class NativeRenderConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public NativeRenderConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                LifecycleAdapter.notifyObserverCreated((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                // Teardown order is to drop the view model's renderer reference first and then ask
                // the renderer to destroy its view.
                NativeAdViewModel.ViewLifecycleObserver observer = (NativeAdViewModel.ViewLifecycleObserver) this.target;
                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) obj;
                observer.viewModel.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                return;
            case 2:
                MraidInteractor.notifyAppOrientation((MraidAppOrientation) this.target, (MraidInteractor.Callback) obj);
                return;
            case 3:
                RichMediaAdContentView.handleContentEvent((RichMediaAdContentView) this.target, (Whatever) obj);
                return;
            case 4:
                ((Tracking.Builder) this.target).setVastEvent((VastEvent) obj);
                return;
            // Nothing is reported when the holder has no surface. The listener is called only with
            // a non-null Surface.
            case 5:
                SurfaceHolder surfaceHolder = (SurfaceHolder) this.target;
                VastSurfaceHolder.OnSurfaceDestroyedListener onSurfaceDestroyedListener = (VastSurfaceHolder.OnSurfaceDestroyedListener) obj;
                Surface surface = surfaceHolder.getSurface();
                if (surface != null) {
                    onSurfaceDestroyedListener.onSurfaceDestroyed(surface);
                    return;
                }
                return;
            // Tag 6 and any value outside 0 to 5 animate the argument view into sight through the
            // captured helper.
            default:
                ((AnimationHelper) this.target).showWithAnim((VastElementView) obj);
                return;
        }
    }
}
