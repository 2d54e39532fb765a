package callbacks;

import com.inmobi.media.n2;

/**
 * Stateless Runnable whose only action is calling n2.a.
 */
public final class PrefetchTask implements Runnable {

    @Override
    public void run() {
        n2.a();
    }
}
