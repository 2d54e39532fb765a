package io.torverel.weekcal

import android.app.Application
import app.di.AppComponent
import app.modules.AppModule
import com.torverel.ivorysdk.core.PlatformHelper
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Builds the app component that every activity, view model and worker is created from.
 */
class WeekCalApplication : Application(), GeneratedComponentManager<Any> {

    val component by lazy { AppComponent(AppModule(this)) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        PlatformHelper.Initialize(this)
        component.inject(this)
    }
}
