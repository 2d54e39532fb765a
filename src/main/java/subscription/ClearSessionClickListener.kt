/*
 * Dialog click handler that, for any button, clears the stored auth token and subscriptions, then
 * calls the listener's onCleared followed by onCompletion.
 */
package subscription

import android.content.DialogInterface
import app.bundles.AppBundlesCallback
import com.torverel.appbundles.internal.AppBundlesData

class ClearSessionClickListener(callback: AppBundlesCallback)
    : DialogInterface.OnClickListener {
    private val listener: ActivationListener = callback
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppBundlesData.authToken = null
        AppBundlesData.currentSubscriptions = null
        listener.onCleared()
        listener.onCompletion()
    }
}
