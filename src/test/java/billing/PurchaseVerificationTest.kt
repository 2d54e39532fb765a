/*
 * Drives BillingManager's purchase verification with RSA keys generated per test, signing each
 * purchase's JSON with SHA1withRSA. A manager built with the licence's public key judges each
 * purchase. One test checks that forged, tampered and unkeyed purchases all leave
 * createWeekService().isSubscribed() false. The other checks that a verified purchase sets the
 * subscriber flag before the purchase listeners are called.
 */
package billing

import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.torverel.weekcal.WeekCalApplication
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseVerificationTest {

    private val app = ApplicationProvider.getApplicationContext<WeekCalApplication>()
    private val component = app.component
    /**
     * This exact string is the signed data, so any edit made to it after signing breaks the
     * signature.
     */
    private val json = """{"orderId":"GPA.1","productId":"weekcal.monthly","purchaseToken":"t1","purchaseState":0,"acknowledged":true}"""
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    /**
     * Each call makes a fresh 2048-bit pair, so keys from two calls never verify each other's
     * signatures.
     */
    private fun keyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /**
     * Signs the bytes of data and returns the signature Base64-encoded, which is the form Purchase
     * takes next to its JSON.
     */
    private fun sign(keys: KeyPair, data: String): String = Base64.getEncoder().encodeToString(
        Signature.getInstance("SHA1withRSA").run {
            initSign(keys.private)
            update(data.toByteArray())
            sign()
        })

    /** A BillingManager checking with [licence]'s public key and reporting to the app's billing data provider. */
    private fun billingWithLicence(licence: KeyPair) = BillingManager(
        app, Base64.getEncoder().encodeToString(licence.public.encoded), component.eventProvider.get()
    )

    @Test
    fun aPurchaseWhoseSignatureDoesNotVerifyLeavesTheAppUnpaid() {
        val licence = keyPair()
        // Signed with an unrelated key, so the licence's public key cannot verify it.
        val forged = Purchase(json, sign(keyPair(), json))
        // The signature covers the original JSON, but the purchase carries a different product, so
        // signature and content no longer match.
        val tampered = Purchase(json.replace("weekcal.monthly", "weekcal.yearly"), sign(licence, json))

        billingWithLicence(licence).onPurchasesUpdated(ok, listOf(forged, tampered))
        // The app's own billing has no licence key here, so even a signed purchase fails.
        component.eventProvider.get().billingManager.onPurchasesUpdated(ok, listOf(Purchase(json, sign(licence, json))))

        assertFalse(component.createWeekService().isSubscribed())
    }

    @Test
    fun aVerifiedPurchaseSetsTheSubscriberFlagBeforeItReachesThePurchaseListeners() {
        val licence = keyPair()
        val heard = ArrayList<Boolean>()
        // The listener records the flag as it stands at the moment it is called, so a true here
        // shows the flag was already set.
        component.eventProvider.get().purchaseListeners.add { heard.add(component.createWeekService().isSubscribed()) }

        billingWithLicence(licence).onPurchasesUpdated(ok, listOf(Purchase(json, sign(licence, json))))

        assertTrue(component.createWeekService().isSubscribed())
        // Exactly one notification arrives, for the single verified purchase.
        assertEquals(listOf(true), heard)
    }
}
