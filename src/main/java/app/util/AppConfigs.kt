package app.util

import kotlinx.coroutines.Dispatchers

object AppConfigs {

    class DefaultConfigProvider : ConfigProvider {
        override val config = Dispatchers.IO

        /**
         * Reading the main dispatcher here forces it to load as soon as the provider is built.
         */
        init {
            // Reading the main dispatcher makes sure it is loaded.
            Dispatchers.Main
        }
    }

    /**
     * Built once, on first access to AppConfigs, and shared by every caller.
     */
    val provider : ConfigProvider = DefaultConfigProvider()
}
