package callbacks;

import com.inmobi.media.E9;
import com.inmobi.media.b3;

/**
 * Stateless Runnable choosing by kind: 0 calls E9.a, any other value calls b3.I.
 */
public final class SelectableTaskJ implements Runnable {

    public final int kind;

    public SelectableTaskJ(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                E9.a();
                break;
            }


            default : {
                b3.I();
                break;
            }
        }

    }


}
