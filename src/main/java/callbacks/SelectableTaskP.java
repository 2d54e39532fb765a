/*
 * Runnable whose kind, fixed at construction, picks its only action: 0 calls Lc.b, and any other
 * value calls NativeSomaAdRequest.a.
 */
package callbacks;

import com.inmobi.media.Lc;
import com.smaato.sdk.nativead.model.NativeSomaAdRequest;

public final class SelectableTaskP implements Runnable {

    public final int kind;

    public SelectableTaskP(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                Lc.b();
                break;
            }


            default : {
                NativeSomaAdRequest.a();
                break;
            }
        }

    }


}
