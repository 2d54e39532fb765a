/*
 * Adapts the view-model component to Hilt's view-model factory. The factory reads two maps keyed
 * by view-model class name: the providers, and the assisted map that getScope supplies.
 */
package app.di

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The view-model component as Hilt's view-model factory reads it: class name to provider.
 */
abstract class ComponentBase : dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    abstract fun getViewModelProviders(): ImmutableMap<String, Provider<*>>

    abstract fun getScope(): ImmutableMap<String, Any>

    /**
     * The unchecked cast changes only the static type. A provider yielding something other than a
     * ViewModel fails with ClassCastException where its value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        getViewModelProviders() as Map<String, Provider<ViewModel>>

    override fun getHiltViewModelAssistedMap(): Map<String, Any> = getScope()
}
