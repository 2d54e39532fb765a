// Stand-in for the Smaato NextGen SDK's repository, reduced to the lambda bodies (names as R8 left
// them) that this app's R8-merged callback classes call. Not served by the registry; ad services
// are not rebuilt here: the calls do nothing.
package com.smaato.sdk.core.mvvm.repository

import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.util.fi.Consumer

class SmaatoSdkRepository {
    companion object {
        @JvmStatic fun f(consumer: Consumer<*>?) {}
        @JvmStatic fun g(consumer: Consumer<*>?, response: AdResponse?) {}
        @JvmStatic fun o(consumer: Consumer<*>?) {}
    }
}
