/*
 * Selects one of eight actions per instance through its tag, with target fixed at construction.
 * The actions are a lifecycle started notification, interstitial impression and click delivery,
 * native ad response handling, MRAID state and position pushes, orientation restore and a
 * static-resource URI setter. In several branches the captured target is a value, such as a state
 * or a Rect, and the argument is a callback. That lets one instance broadcast that value to many
 * callbacks. Wrong pairings surface only as ClassCastException inside accept.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.StaticResource;

public final class MraidDispatchConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public MraidDispatchConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                LifecycleAdapter.notifyObserverStarted((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            // The ad is captured and each listener passed in receives it.
            case 1:
                ((EventListener) obj).onAdImpression((InterstitialAd) this.target);
                return;
            case 2:
                EventListenerNotifications.notifyAdClicked((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 3:
                NativeAdViewModel.handleAdResponse((NativeAdViewModel) this.target, (AdResponse) obj);
                return;
            case 4:
                MraidInteractor.notifyStateChanged((MraidStateMachineFactory.State) this.target, (MraidInteractor.Callback) obj);
                return;
            // The captured Rect is the position handed to every callback this consumer is applied
            // to.
            case 5:
                MraidInteractor.notifyCurrentPosition((Rect) this.target, (MraidInteractor.Callback) obj);
                return;
            // Reaches through the callback's presenter to its orientation manager. It passes the
            // content view's Context so the orientation saved earlier can be restored.
            case 6:
                MraidPresenterImpl.InteractorCallback callback = (MraidPresenterImpl.InteractorCallback) this.target;
                RichMediaAdContentView richMediaAdContentView = (RichMediaAdContentView) obj;
                callback.presenter.orientationManager.restoreOriginalOrientation(richMediaAdContentView.getContext());
                return;
            // Covers tag 7 and every value outside 0 to 6.
            default:
                ((StaticResource.Builder) this.target).setUri((String) obj);
                return;
        }
    }
}
