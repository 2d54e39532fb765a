package app.navigation;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

public abstract class HiltActivity extends AppCompatActivity implements ak.b_2 {

    public volatile xj.a_2 componentCache;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltActivity() {

        // Registered in the constructor so the listener is already in place when the context
        // becomes available.
        addOnContextAvailableListener(new InjectionContextListener(HiltActivity.this));
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    public xj.f_2 viewModelHolder;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the lock
     * stops two threads from building separate managers.
     */
    public final xj.a_2 componentManager() {
        if (componentCache == null) {
            synchronized (lock) {
                if (componentCache == null) {
                    componentCache = new xj.a_2(this);
                }
            }
        }
        return componentCache;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        wj.b_2 entryPoint = ((wj.a_2) b7.e_2.i(wj.a_2.class, this)).a();

        // getClass() only forces a null check, throwing NullPointerException if the default
        // factory is null.
        factory.getClass();
        Set<String> viewModelKeys = entryPoint.a;
        vj.a_2 viewModelComponentBuilder = entryPoint.b;

        return new wj.c_2(viewModelKeys, factory, viewModelComponentBuilder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        Application application = getApplication();
        // Retained setup runs only when the application implements ak.b_2; otherwise
        // viewModelHolder stays null.
        if(application instanceof ak.b_2){
            xj.a_2 componentManager = componentManager();

            xj.c_2 activityRetainedComponentFactory = componentManager.f;

            xj.f_2 value = (new ViewModelProvider(activityRetainedComponentFactory.b, new xj.b_2(activityRetainedComponentFactory.c))).get(xj.c_2.b_2.class).b;
            viewModelHolder = value;

            // Extras are filled only while empty, so a retained holder keeps extras that were set
            // earlier.
            if(viewModelHolder.a == null){
                viewModelHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        xj.f_2 licensePreferences = viewModelHolder;
        if(licensePreferences != null) {
            // Clearing a here means the next onCreate fills it again.
            licensePreferences.a = null;
        }
    }
}
