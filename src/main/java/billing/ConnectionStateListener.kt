/*
 * Reports connection state back to a BillingManager: only an OK setup marks it connected and runs
 * the optional callback, every result is then stored as setupResponseCode after that callback, and
 * a disconnect just clears connected.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class ConnectionStateListener(val manager: BillingManager, val onSetupFinished: Runnable?) :
    BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        manager.connected = false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            manager.connected = true
            onSetupFinished?.run()
        }
        manager.setupResponseCode = responseCode
    }

}
