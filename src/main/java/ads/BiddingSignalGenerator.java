/*
 * Builds bidding signals by asking the mobile ads QueryInfo API to generate a query for a
 * requested ad format. The four-argument getSCARSignal picks a fixed signal key for the format and
 * hands off to the five-argument overload. That overload builds an AdRequest from builderFactory,
 * wraps the DispatchGroup and SignalsResult in a SignalCallbackListener, and passes an
 * AdQueryCallback to QueryInfo.generate. On success the callback reports the query string under
 * the key; on failure it records the error and leaves the group. builderFactory must be set before
 * either overload is called.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import com.unity3d.scar.adapter.common.DispatchGroup;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;
import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;
import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase;
import com.unity3d.scar.adapter.common.signals.SignalsResult;
import com.unity3d.scar.adapter.v2300.requests.AdRequestFactory;

public final class BiddingSignalGenerator extends SignalsCollectorBase {
    /**
     * Read on every signal request, so it must be non-null by then.
     */
    public AdRequestFactory builderFactory;

    @Override
    public final void getSCARSignal(Context context, String adUnitId, UnityAdFormat adType, DispatchGroup adWrapper, SignalsResult signalListener) {
        AdRequest adRequest = this.builderFactory.getAdRequestBuilder().build();
        SignalCallbackListener<QueryInfo> signalCallback = new SignalCallbackListener<>(adWrapper, null, signalListener);
        // Both callback fields are set before generate() so that the callback can report under the
        // right key however the request completes.
        AdQueryCallback adQueryCallback = new AdQueryCallback();
        adQueryCallback.adUnitId = adUnitId;
        adQueryCallback.signalCallback = signalCallback;
        QueryInfo.generate(context, this.toAdFormat(adType), adRequest, adQueryCallback);
    }

    @Override
    public final void getSCARSignal(Context context, UnityAdFormat adType, DispatchGroup adWrapper, SignalsResult signalListener) {
        String adUnitId;
        // The switch goes by ordinal position: 0, 1 and 2 map to the interstitial, rewarded and
        // banner keys, and any other format gets an empty key.
        switch (adType.ordinal()) {
            case 0: {
                adUnitId = "gmaScarBiddingInterstitialSignal";
                break;
            }
            case 1: {
                adUnitId = "gmaScarBiddingRewardedSignal";
                break;
            }
            case 2: {
                adUnitId = "gmaScarBiddingBannerSignal";
                break;
            }
            default: {
                adUnitId = "";
            }
        }
        this.getSCARSignal(context, adUnitId, adType, adWrapper, signalListener);
    }

    public final AdFormat toAdFormat(UnityAdFormat adType) {
        // Uses the same ordinal order as the key switch above, so a format's key and its AdFormat
        // stay paired. Ordinals past 2 fall back to AdFormat.UNKNOWN.
        switch (adType.ordinal()) {
            case 0: {
                return AdFormat.INTERSTITIAL;
            }
            case 1: {
                return AdFormat.REWARDED;
            }
            case 2: {
                return AdFormat.BANNER;
            }
            default: {
                return AdFormat.UNKNOWN;
            }
        }
    }
}
