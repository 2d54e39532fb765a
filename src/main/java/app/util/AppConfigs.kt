package app.util

import concurrency.DispatcherSet
import dispatchloading.MainDispatcherSource

object AppConfigs {

    class DefaultConfigProvider : ConfigProvider {
        override val config = DispatcherSet.background

        /**
         * Reading the main dispatcher here forces it to load as soon as the provider is built.
         */
        init {
            // Reading the main dispatcher makes sure it is loaded.
            MainDispatcherSource.dispatcher
        }
    }

    /**
     * Built once, on first access to AppConfigs, and shared by every caller.
     */
    val provider : ConfigProvider = DefaultConfigProvider()
}
