/*
 * Runnable whose only action is calling Hb.f when run.
 */
package callbacks;

import com.inmobi.media.Hb;

public final class FlushTask implements Runnable {

    @Override
    public void run() {
        Hb.f();
    }
}
