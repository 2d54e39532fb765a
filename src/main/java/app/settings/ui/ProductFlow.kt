package app.settings.ui

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.bundles.AppBundlesCallback
import app.bundles.BundleSupport
import com.torverel.appbundles.internal.AppBundlesApi
import com.torverel.appbundles.internal.AppBundlesData
import com.torverel.appbundles.internal.AppBundlesWebViewFragment
import com.torverel.appbundles.internal.Product
import com.torverel.appbundles.internal.Status
import io.torverel.weekcal.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import subscription.ActivationRetryAction
import subscription.ActivationStarter
import subscription.ClearSessionClickListener
import timber.log.Timber

/**
 * The settings row "App bundles". Logged out, it opens the app-bundles login page; once the page
 * hands back a token, the account's bundles are fetched (where the service's API key is known) and
 * the subscription is activated through the maker SDK, which ends in the result dialog. Logged in,
 * a dialog offers to activate again or to log out. [onComplete] runs when a flow has finished.
 */
class ProductFlow(
    private val activity: AppCompatActivity,
    private val onComplete: OnComplete,
) {
    fun interface OnComplete {
        fun invoke()
    }

    private val bundleSupport = BundleSupport()
    private val callback = AppBundlesCallback(onComplete, bundleSupport)
    private val activation = ActivationStarter(activity, callback, true)

    fun start() {
        if (AppBundlesData.authToken == null) {
            AppBundlesWebViewFragment.show(activity) { onLoggedIn() }
        } else {
            AlertDialog.Builder(activity)
                .setTitle(R.string.app_bundles_title)
                .setMessage(R.string.app_bundles_logged_in_message)
                .setPositiveButton(R.string.app_bundles_activate) { _, _ -> ActivationRetryAction(activation).invoke() }
                .setNegativeButton(R.string.app_bundles_log_out, ClearSessionClickListener(callback))
                .setNeutralButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * The account's active bundles are stored for the app (AppBundlesData.currentSubscriptions)
     * before the activation, which the maker SDK decides; a failed fetch does not stop it.
     */
    private fun onLoggedIn() {
        if (AppBundlesData.apiKey == null) {
            activation.invoke()
            return
        }
        AppBundlesApi.bundles().enqueue(object : Callback<List<Product>> {
            override fun onResponse(call: Call<List<Product>>, response: Response<List<Product>>) {
                if (response.isSuccessful) {
                    AppBundlesData.currentSubscriptions =
                        response.body()?.filter { it.status == Status.ACTIVE || it.status == Status.TRIALING }
                } else {
                    Timber.w("App bundles answered %d", response.code())
                }
                bundleSupport.mainHandler.value.post { activation.invoke() }
            }

            override fun onFailure(call: Call<List<Product>>, t: Throwable) {
                Timber.w(t, "App bundles not reached")
                bundleSupport.mainHandler.value.post { activation.invoke() }
            }
        })
    }
}
