// Stand-in for utilities of the Smaato NextGen SDK core (com.smaato.sdk.core.util) that this app's
// R8-merged callback classes call. Objects.onNotNull hands a present value to the consumer, as its
// name says. The SDK is not served by the registry.
package com.smaato.sdk.core.util

import com.smaato.sdk.core.util.fi.Consumer

class Whatever

object Objects {
    @JvmStatic fun <T> onNotNull(value: T?, consumer: Consumer<in T>) {
        if (value != null) consumer.accept(value)
    }
}
