/*
 * Fetches at most ten historical exit records for pkg; a pid of 0 matches all of its processes.
 */
package callbacks;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReader {
    public static List getExitReasons(ActivityManager mgr, String pkg) {
        return mgr.getHistoricalProcessExitReasons(pkg, 0, 10);
    }
}
