package ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import hj.c_2;
import hj.d_2;
import hj.e_2;

public final class BiddingSignalGenerator extends d_2 {
    public mj.a_2 builderFactory;

    @Override
    public final void a(Context context, String adUnitId, gj.d_2 adType, com.unity3d.scar.adapter.common.a_2 adWrapper, e_2 signalListener) {
        // A new request is built on each call and passed to QueryInfo.generate below.
        AdRequest adRequest = this.builderFactory.b().build();
        c_2 signalCallback = new c_2<>(adWrapper, null, signalListener);
        AdQueryCallback adQueryCallback = new AdQueryCallback();
        adQueryCallback.adUnitId = adUnitId;
        adQueryCallback.signalCallback = signalCallback;
        // Generation is asynchronous; the result arrives later through AdQueryCallback, which
        // carries the unit id.
        QueryInfo.generate(context, this.toAdFormat(adType), adRequest, adQueryCallback);
    }

    @Override
    public final void b(Context context, gj.d_2 adType, com.unity3d.scar.adapter.common.a_2 adWrapper, e_2 signalListener) {
        String adUnitId;
        // Ordinals 0, 1 and 2 mean interstitial, rewarded and banner here and in toAdFormat, so
        // keep the two switches in step. Any other ordinal gets an empty unit id.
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
        this.a(context, adUnitId, adType, adWrapper, signalListener);
    }

    /**
     * An unmapped ordinal returns AdFormat.UNKNOWN instead of throwing.
     */
    public final AdFormat toAdFormat(gj.d_2 adType) {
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
