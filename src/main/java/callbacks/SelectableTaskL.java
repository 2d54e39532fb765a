/*
 * Runnable whose kind, fixed at construction, picks its only action: 0 calls Y1.a, and any other
 * value calls NativeSomaAdRequest.b.
 */
package callbacks;

import com.inmobi.media.Y1;
import com.smaato.sdk.nativead.model.NativeSomaAdRequest;

public final class SelectableTaskL implements Runnable {

    public final int kind;

    public SelectableTaskL(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                Y1.a();
                break;
            }


            default : {
                NativeSomaAdRequest.b();
                break;
            }
        }

    }


}
