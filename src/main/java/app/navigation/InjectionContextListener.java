/*
 * Performs one-time field injection on a HiltActivity host once its context becomes available, by
 * casting the host's component to ActivityInjector.
 */
package app.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.torverel.weekcal.presentation.MainActivity;

public final class InjectionContextListener implements OnContextAvailableListener {

    public final HiltActivity host;

    public InjectionContextListener(HiltActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltActivity host = this.host;
        // The flag is set before injecting, so a repeated callback does not inject again.
        if (!host.injected) {
            host.injected = true;
            ((ActivityInjector) host.generatedComponent()).inject((MainActivity) host);
        }
    }
}
