/*
 * Maps a tag to one of nine actions applied to a captured target. These are an activity resumed
 * notification, the interstitial close-button delay, rewarded listener notification, an MRAID
 * default-position push, and registration of VAST dependencies into a DI registry. The rest are
 * setters on AdSystem, Companion, MediaFile and Wrapper builders. Each branch casts target and
 * argument to its own types without checks, so the tag must match how the consumer was built.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;

public final class VastBuilderConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public VastBuilderConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Values 0 to 7 have cases; any other value sets allowMultipleAds on a Wrapper builder.
        switch (this.tag) {
            case 0:
                ActivityLifecycle.notifyObserverResumed((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            // The argument is a Long delay value for the close button of the captured activity.
            case 1:
                InterstitialAdActivity.onCloseButtonDelay((InterstitialAdActivity) this.target, (Long) obj);
                return;
            case 2:
                RewardedAdEventListenerNotifications.notifyListener((RewardedAdEventListenerNotifications) this.target, (EventListener) obj);
                return;
            // The captured Rect is the default position delivered to every callback passed in.
            case 3:
                MraidInteractor.notifyDefaultPosition((Rect) this.target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                VideoModuleInterface.registerVastDependencies((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 5:
                ((AdSystem.Builder) this.target).setServerName((String) obj);
                return;
            case 6:
                ((Companion.Builder) this.target).setApiFramework((String) obj);
                return;
            case 7:
                ((MediaFile.Builder) this.target).setMaxBitrate((Integer) obj);
                return;
            default:
                ((Wrapper.Builder) this.target).setAllowMultipleAds((Boolean) obj);
                return;
        }
    }
}
