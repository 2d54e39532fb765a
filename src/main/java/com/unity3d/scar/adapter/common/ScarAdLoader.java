/*
 * Declares how banner, interstitial and rewarded ads are loaded; each call takes an Android
 * Context, the ad's metadata and a handler specific to that ad format.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import model.AdMetadata;

public interface ScarAdLoader {

    /**
     * Banner loads also receive the container layout the ad goes into and the requested width and
     * height.
     */
    void loadBannerAd(Context context, RelativeLayout bannerAdContainer, AdMetadata adMetadata,
                      int width, int height, ScarBannerAdHandler scarBannerAdHandler);

    void loadInterstitialAd(Context context, AdMetadata adMetadata,
                            ScarInterstitialAdHandler scarInterstitialAdHandler);

    void loadRewardedAd(Context context, AdMetadata adMetadata,
                        ScarRewardedAdHandler scarRewardedAdHandler);
}
