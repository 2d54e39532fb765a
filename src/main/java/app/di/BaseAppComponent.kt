/*
 * Serves as the application component's base. Besides the abstract injection and worker-factory
 * hooks, it supplies the builder that Hilt uses to make each activity-retained component, a
 * SavedStateOwner bound to this component.
 */
package app.di

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import io.torverel.weekcal.WeekCalApplication

/**
 * The application-wide component as Hilt's runtime sees it: Hilt asks it for the builder of the
 * activity-retained component ([SavedStateOwner]).
 */
abstract class BaseAppComponent : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    abstract fun inject(application: WeekCalApplication)

    abstract fun newWorkerFactory(): ComponentWorkerFactory

    /**
     * Each call returns a fresh builder. Call savedStateHandleHolder before build: build throws
     * IllegalStateException through checkNotNull when no holder was stored.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            private var holder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
                this.holder = holder
                return this
            }

            // The cast presumes this instance is an AppComponent; otherwise build fails with
            // ClassCastException.
            override fun build() = SavedStateOwner(this@BaseAppComponent as AppComponent, checkNotNull(holder))
        }
}
