/*
 * Acts as the activity-retained component. BaseAppComponent builds it from a
 * SavedStateHandleHolder; it reports its own retained lifecycle to Hilt and builds a
 * MainActivityComponent for each activity through a fresh builder.
 */
package app.di

import android.app.Activity
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The activity-retained component: lives as long as the activity's view-model store and builds the
 * component of each activity instance.
 */
class SavedStateOwner(
    val scope: AppComponent,
    val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * One lifecycle per owner instance; getActivityRetainedLifecycle returns this same object on
     * every call.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            private var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                this.activity = activity
                return this
            }

            // The activity stored by activity() is not read here; every component built shares
            // this owner and its application component.
            override fun build() = MainActivityComponent(scope, this@SavedStateOwner)
        }
}
