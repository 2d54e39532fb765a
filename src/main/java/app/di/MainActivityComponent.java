/*
 * Serves as the component of one MainActivity, made by SavedStateOwner. It fills the activity's
 * purchase-refresh field from the application component. It also gives Hilt's view-model factory
 * the view-model keys and builders that create a ViewModelComponent over the shared application
 * component, the retained owner and a SavedStateHandle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import java.util.Set;

import app.navigation.ActivityInjector;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import io.torverel.weekcal.presentation.MainActivity;

/**
 * The component of one MainActivity: injects its fields and hands Hilt's view-model factory the
 * view-model keys and the builder of {@link ViewModelComponent}.
 */
public final class MainActivityComponent implements ActivityComponent, GeneratedComponent, ActivityInjector,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /**
     * Both are shared with every ViewModelComponent this instance builds.
     */
    private final AppComponent scope;
    private final SavedStateOwner savedStateOwner;

    public MainActivityComponent(AppComponent scope, SavedStateOwner savedStateOwner) {
        this.scope = scope;
        this.savedStateOwner = savedStateOwner;
    }

    @Override
    public void inject(MainActivity activity) {
        activity.refreshPurchases = scope.featureRepositoryHolder();
    }

    @Override
    public Set<String> getViewModelKeys() {
        // Builds a throwaway ViewModelComponent with an empty SavedStateHandle only to read the
        // key set of its provider map.
        return new ViewModelComponent(scope, savedStateOwner, new SavedStateHandle()).getViewModelProviders().keySet();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call; build passes whichever handle savedStateHandle stored last, and
        // the lifecycle given to viewModelLifecycle is not kept.
        return new ViewModelComponentBuilder() {
            private SavedStateHandle handle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                return new ViewModelComponent(scope, savedStateOwner, handle);
            }
        };
    }
}
