/*
 * Contract through which a generated component fills a MainActivity's injected fields.
 */
package app.navigation;

import io.torverel.weekcal.presentation.MainActivity;

public interface ActivityInjector {
    void inject(MainActivity activityInterface);
}
