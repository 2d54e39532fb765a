/*
 * Dispatches a single Consumer callback to one of ten actions selected by tag. These are a
 * lifecycle destroyed notification, an interstitial impression, MRAID viewability and content-view
 * hand-offs, and setters on several VAST model builders. Target is the captured value and the
 * accept argument is the per-call input, but their roles swap between tags. Tag and target types
 * must agree, since every branch casts without checking.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MraidAdBuilderConsumer implements Consumer {
    /**
     * Tags 0 to 8 are explicit; anything else sets the media type on a MediaFile builder.
     */
    public final int tag;
    public final Object target;

    public MraidAdBuilderConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                LifecycleAdapter.notifyObserverDestroyed((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            // The listener is captured and the impressed ad is the argument, the reverse of the
            // impression branch in MraidDispatchConsumer.
            case 1:
                ((EventListener) this.target).onAdImpression((InterstitialAd) obj);
                return;
            // The captured Boolean is the viewability value, so the same value is pushed to each
            // callback this consumer is applied to.
            case 2:
                MraidInteractor.notifyViewabilityChanged((Boolean) this.target, (MraidInteractor.Callback) obj);
                return;
            case 3:
                MraidPresenterImpl.handleAdContentView((MraidPresenterImpl) this.target, (RichMediaAdContentView) obj);
                return;
            case 4:
                ((AdParameters.Builder) this.target).setParameters((String) obj);
                return;
            case 5:
                ((Category.Builder) this.target).setAuthority((String) obj);
                return;
            case 6:
                ((Companion.Builder) this.target).setAssetHeight((Float) obj);
                return;
            case 7:
                ((Creative.Builder) this.target).setApiFramework((String) obj);
                return;
            case 8:
                ((Icon.Builder) this.target).setPxRatio((Float) obj);
                return;
            default:
                ((MediaFile.Builder) this.target).setMediaType((String) obj);
                return;
        }
    }
}
