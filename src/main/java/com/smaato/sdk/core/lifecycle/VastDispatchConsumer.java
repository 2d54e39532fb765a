/*
 * Dispatches on a tag to one of nine actions. These are an activity paused notification,
 * close-button enabling, rewarded load delivery, player dependency registration, and version,
 * bitrate and wrapper-flag setters on VAST builders. The last action reports a video player's
 * volume and duration to a listener. Target is captured once at construction, and accept supplies
 * the per-call object. Branch types must line up with the tag or accept throws ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerEvents;

public final class VastDispatchConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public VastDispatchConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Tags 0 to 7 are explicit; 8 and any other value run the player report.
        switch (this.tag) {
            case 0:
                ActivityLifecycle.notifyObserverPaused((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                InterstitialAdActivity.onCloseButtonEnabled((InterstitialAdActivity) this.target, (Boolean) obj);
                return;
            case 2:
                ((EventListener) this.target).onAdLoaded((RewardedInterstitialAd) obj);
                return;
            case 3:
                VideoModuleInterface.registerPlayerDependencies((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            // Sets the AdSystem version. Tag 6 sets the version on a VastTree builder instead, a
            // different builder.
            case 4:
                ((AdSystem.Builder) this.target).setVersion((String) obj);
                return;
            case 5:
                ((MediaFile.Builder) this.target).setMinBitrate((Integer) obj);
                return;
            case 6:
                ((VastTree.Builder) this.target).setVersion((String) obj);
                return;
            case 7:
                ((Wrapper.Builder) this.target).setFollowAdditionalWrappers((Boolean) obj);
                return;
            // Duration is read before volume, and both come from the captured player at the moment
            // of each call, so repeated calls report current values.
            default:
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                VideoPlayerEvents.Listener listener = (VideoPlayerEvents.Listener) obj;
                long duration = videoPlayer.getDuration();
                listener.onVolumeAndDurationAvailable(videoPlayer.getCurrentVolume(), duration);
                return;
        }
    }
}
