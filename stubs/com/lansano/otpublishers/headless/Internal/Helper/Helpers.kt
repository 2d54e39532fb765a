// Stand-in for helper classes of the lansano consent SDK (Internal.Helper), reduced to what this
// app's copies of the SDK's view models use. The SDK is not served by the registry: groups keep
// the order they come in.
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import org.json.JSONArray

class CategoryHelper(context: Context)

class ConsentHelper(context: Context)

object GroupOrderHelper {
    @JvmStatic fun sortGroups(groups: JSONArray, selectedIds: List<String>): JSONArray = groups
}
