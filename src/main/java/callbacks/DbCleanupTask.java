/*
 * Runnable whose only action is calling Db.b when run.
 */
package callbacks;

import com.inmobi.media.Db;

public final class DbCleanupTask implements Runnable {

    @Override
    public void run() {
        Db.b();
    }
}
