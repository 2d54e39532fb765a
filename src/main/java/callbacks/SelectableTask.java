package callbacks;

import com.inmobi.media.E4;
import com.inmobi.media.b3;

/**
 * Stateless Runnable choosing by kind: 0 calls E4.c, any other value calls b3.M.
 */
public final class SelectableTask implements Runnable {

    public final int kind;

    public SelectableTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                E4.c();
                break;
            }


            default : {
                b3.M();
                break;
            }
        }

    }


}
