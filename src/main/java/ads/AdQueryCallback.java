package ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import hj.c_2;

public final class AdQueryCallback extends QueryInfoGenerationCallback {
    public c_2 signalCallback;
    public String adUnitId;

    @Override
    public final void onFailure(String error) {
        // The error text is stored on callback.c.b before a.b() is called; keep that order.
        c_2 callback = this.signalCallback;
        callback.c.b = error;
        callback.a.b();
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        String signal = queryInfo.getQuery();
        // On success the unit id goes back together with the signal string and the QueryInfo.
        this.signalCallback.a(this.adUnitId, signal, queryInfo);
    }
}
