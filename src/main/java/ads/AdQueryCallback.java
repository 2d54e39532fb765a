package ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;

public final class AdQueryCallback extends QueryInfoGenerationCallback {
    public SignalCallbackListener<QueryInfo> signalCallback;
    public String adUnitId;

    @Override
    public final void onFailure(String error) {
        // The error text is stored on the signals result before the group is left; keep that order.
        SignalCallbackListener<QueryInfo> callback = this.signalCallback;
        callback.signalsResult.errorMessage = error;
        callback.dispatchGroup.leave();
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        String signal = queryInfo.getQuery();
        // On success the unit id goes back together with the signal string and the QueryInfo.
        this.signalCallback.onSuccess(this.adUnitId, signal, queryInfo);
    }
}
