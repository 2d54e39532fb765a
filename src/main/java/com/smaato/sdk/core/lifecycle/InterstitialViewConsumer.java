/*
 * Routes one Consumer callback to one of nine actions chosen by an int tag, with target holding
 * the captured object. These are an AndroidX observer-stopped notification, interstitial and
 * rewarded listener calls, VAST builder setters, a player-view hand-off, and error logging on a
 * VAST element presenter. Which side is the listener varies by tag: sometimes target is the
 * listener and the argument is the ad, sometimes the reverse. Callers must pair each tag with
 * matching target and argument types, or accept throws ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class InterstitialViewConsumer implements Consumer {
    /**
     * Any value above 7, or below 0, runs the default branch.
     */
    public final int tag;
    public final Object target;

    public InterstitialViewConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                AndroidXLifecycle.notifyObserverStopped((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            // Here the argument is the listener and the captured target is the ad, so one consumer
            // can be applied to many listeners for the same ad.
            case 1:
                ((EventListener) obj).onAdOpened((InterstitialAd) this.target);
                return;
            case 2:
                EventListenerNotifications.notifyAdClosed((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            // Unlike tag 1, the listener is captured and the rewarded ad arrives as the argument.
            case 3:
                ((com.smaato.sdk.rewarded.EventListener) this.target).onAdStarted((RewardedInterstitialAd) obj);
                return;
            case 4:
                ((Creative.Builder) this.target).setSequence((Integer) obj);
                return;
            case 5:
                ((Icon.Builder) this.target).setOffset((String) obj);
                return;
            case 6:
                ((MediaFile.Builder) this.target).setApiFramework((String) obj);
                return;
            case 7:
                VastVideoPlayerPresenter.onPlayerViewAvailable((VastVideoPlayerPresenter) this.target, (VastVideoAdPlayerView) obj);
                return;
            // The captured target is a message string. Each call builds a fresh
            // VastElementLoadingException from it and hands that to the presenter's logError.
            default:
                ((VastElementPresenter) obj).logError(new VastElementLoadingException((String) this.target));
                return;
        }
    }
}
