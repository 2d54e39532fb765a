package app.navigation;

import android.content.Context;

import io.torverel.weekcal.presentation.MainActivity;

public final class InjectionContextListener implements e.b_2 {

    public final HiltActivity host;

    public InjectionContextListener(HiltActivity host) {
        this.host = host;
    }

    @Override
    public void a(Context context) {
        HiltActivity host = this.host;
        // The injected flag limits injection to one run, however often the context becomes
        // available.
        if (!host.injected) {
            host.injected = true;
            ((ActivityInjector) host.a()).inject((MainActivity) host);
        }
    }
}
