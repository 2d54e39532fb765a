package callbacks;

import com.inmobi.media.b3;

/**
 * Stateless Runnable whose only action is calling b3.K.
 */
public final class CleanupTask implements Runnable {

    @Override
    public void run() {
        b3.K();
    }
}
