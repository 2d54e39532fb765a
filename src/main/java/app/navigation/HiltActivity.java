/*
 * Base activity that wires dependency injection and Hilt view-model creation into the activity
 * lifecycle. The constructor registers an InjectionContextListener, which injects once the context
 * becomes available during super.onCreate, using the component that componentManager builds
 * lazily. onCreate then takes the retained SavedStateHandleHolder from that manager and gives it
 * creation extras when it is invalid. onDestroy clears that holder.
 */
package app.navigation;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a thread that reads a non-null value also sees the fully built manager in the
     * double-checked locking below.
     */
    public volatile ActivityComponentManager componentCache;
    public final Object lock = new Object();
    /**
     * Set by InjectionContextListener so injection runs at most once per activity instance.
     */
    public boolean injected = false;

    public HiltActivity() {

        addOnContextAvailableListener(new InjectionContextListener(HiltActivity.this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public SavedStateHandleHolder viewModelHolder;

    public final ActivityComponentManager componentManager() {
        // The unlocked test skips the lock once the manager exists; the second test inside the
        // lock stops two threads that both passed the first test from each creating a manager.
        if (componentCache == null) {
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentCache;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint entryPoint = EntryPoints.get(this, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.class);

        // Throws NullPointerException here if the superclass returned no factory.
        factory.getClass();
        Set<String> viewModelKeys = entryPoint.getViewModelKeys();
        ViewModelComponentBuilder viewModelComponentBuilder = entryPoint.getViewModelComponentBuilder();

        // View models whose keys are in viewModelKeys are built through the component builder; all
        // others go to the wrapped default factory.
        return new HiltViewModelFactory(viewModelKeys, factory, viewModelComponentBuilder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        Application application = getApplication();
        // Retained setup runs only when the application implements GeneratedComponentManager; otherwise
        // viewModelHolder stays null.
        if(application instanceof GeneratedComponentManager){
            ActivityComponentManager componentManager = componentManager();

            SavedStateHandleHolder value = componentManager.getSavedStateHandleHolder();
            viewModelHolder = value;

            if(viewModelHolder.isInvalid()){
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedStateHandleHolder licensePreferences = viewModelHolder;
        if(licensePreferences != null) {
            // Clearing the extras here means the next onCreate fills them again.
            licensePreferences.clear();
        }
    }
}
