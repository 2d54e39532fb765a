package callbacks;

import com.inmobi.media.E9;
import com.inmobi.media.b3;
import com.ironsource.oq;

/**
 * Runnable choosing by kind: 0 calls E9.c, 1 calls b3.O, and every other value calls oq.g.
 */
public final class SelectableTaskK implements Runnable {

    public final int kind;

    public SelectableTaskK(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                E9.c();
                break;
            }

            case 1: {
                b3.O();
                break;
            }


            default : {
                oq.g();
                break;
            }
        }

    }


}
