package subscription

import androidx.appcompat.app.AppCompatActivity
import app.bundles.AppBundlesCallback
import com.torverel.ivorysdk.core.Ivory_Java
import com.torverel.appbundles.internal.AppBundlesData

/**
 * Starts the activation: logs an event and passes the stored auth token to the listener
 * together with an [ActivationResultHandler].
 *
 * @param[activity] the activity used for the event logging and the result dialog
 * @param[listener] receives the [ActivationListener.onTokenReceived] call
 * @param[logged] whether the result dialog is shown
 *
 * @see [ActivationResultHandler]
 */
class ActivationStarter(
    private val activity: AppCompatActivity,
    private val listener: AppBundlesCallback,
    private val logged: Boolean
) :
    () -> Unit {
    /**
     * Calls [ActivationListener.onTokenReceived] on the [listener] passed to the constructor.
     */
    override fun invoke() {
        Ivory_Java.AnalyticsHelper.LogEvent("appbundles_activate_logged_in")

        // The token is null when none is stored; the listener decides how to handle that.
        val token = AppBundlesData.authToken
        // The same listener object receives onTokenReceived now and onCompletion later through the
        // result handler.
        listener.onTokenReceived(token, ActivationResultHandler(activity, listener, logged))
    }
}
