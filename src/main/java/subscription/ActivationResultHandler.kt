package subscription

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torverel.ivorysdk.core.Ivory_Java

/**
 * Handles the result of the activation: optionally shows it in a dialog, logs an event and
 * calls [ActivationListener.onCompletion].
 *
 * @param[activity] the activity used for the dialog and the event logging
 * @param[listener] receives the [ActivationListener.onCompletion] call
 * @param[showSuccess] whether the result dialog is shown, for success and failure alike
 */
class ActivationResultHandler(
    private val activity: AppCompatActivity,
    private val listener: ActivationListener,
    private val showSuccess: Boolean
) :
    (Int, Boolean) -> Unit {

    /**
     * @param[exceptionCode] not used
     * @param[success] whether a subscription was activated
     */
    override fun invoke(exceptionCode: Int, success: Boolean) {
        // No dialog is shown once the activity is destroyed or finishing, but the event and
        // onCompletion below still run.
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (showSuccess) {
                @StringRes
                val msg = if (success) {
                    2131951647
                } else {
                    2131951648
                }
                // The state is checked again right before the dialog is built, since a dialog
                // cannot be shown for an ending activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    AlertDialog.Builder(activity)
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show()
                }
            }
        }
        if (success) {
            Ivory_Java.AnalyticsHelper.LogEvent("appbundles_logged_in_subscription_activated")
        } else {
            Ivory_Java.AnalyticsHelper.LogEvent("appbundles_logged_in_no_subscription_found")
        }


        // Called for success and failure alike, so the flow always ends here.
        listener.onCompletion()
    }
}
