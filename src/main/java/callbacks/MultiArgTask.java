/*
 * Runnable that carries five untyped arguments and forwards them unchanged to one of two static
 * calls chosen by kind. Kind 0 casts them to S1, N1, Handler, T1 and WebView for S1.a. Any other
 * kind casts them to LevelPlayInitRequest, bq, Context, ta and LevelPlayInitListener for nk.b.b.
 */
package callbacks;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.inmobi.media.N1;
import com.inmobi.media.S1;
import com.inmobi.media.T1;
import com.ironsource.bq;
import com.ironsource.nk;
import com.ironsource.ta;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

public final class MultiArgTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Arguments must follow the order and types that the chosen kind expects; a mismatch throws
     * ClassCastException only when run executes, not at construction.
     */
    public MultiArgTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {

                S1 instance = (S1) first;
                N1 loadCallback = (N1) second;
                Handler mainHandler = (Handler) third;
                T1 bannerAdEventListener = (T1) fourth;
                WebView webView = (WebView) fifth;
                S1.a(instance, loadCallback, mainHandler, bannerAdEventListener, webView);

                break;
            }


            default : {

                // A null argument passes its cast and reaches the callee as null.
                LevelPlayInitRequest request = (LevelPlayInitRequest) first;
                bq mediationInitializer = (bq) second;
                Context contextReference = (Context) third;
                ta isRequest = (ta) fourth;
                LevelPlayInitListener listener = (LevelPlayInitListener) fifth;
                nk.b.b(request, mediationInitializer, contextReference, isRequest, listener);

                break;
            }
        }

    }


}
