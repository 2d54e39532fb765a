package callbacks;

import com.inmobi.media.b3_2;

/**
 * Stateless Runnable whose only action is calling b3_2.K.
 */
public final class CleanupTask implements Runnable {

    @Override
    public void run() {
        b3_2.K();
    }
}
