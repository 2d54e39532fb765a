/*
 * Holds process-wide consent flags and derives from them whether consent exists and whether it is
 * ready. That decides when stored APS ad data must be wiped.
 */
package ads.consent

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DtbSharedPreferences

import java.io.File

object AdsConsentManager {
    val iabConsentKeys: Set<String> = setOf("IABTCF_TCString", "IABTCF_gdprApplies")
    var enabled = false
    var ccpaOptOut: Boolean? = null

    val consentState = ConsentState()
    val observer = ConsentObserver(this)

    /**
     * A CCPA opt-out of true wins outright, while null or false falls through to the TCF flag or
     * the blocked state.
     */
    fun hasConsent(): Boolean = if (ccpaOptOut == true) true else consentState.tcfConsent == true || consentState.isBlocked

    fun isConsentReady(): Boolean = !hasConsent() || consentState.ready

    /**
     * Wipes only when consent exists but isn't ready: ccpaOptOut null, tcfConsent true and ready
     * false give hasConsent true and isConsentReady false, so storage is cleared.
     */
    fun clearConfigIfNoConsent() {
        if (!isConsentReady()) {
            DtbSharedPreferences.clearStorage()
            // Delete the stored APS config file
            val filesDir = AdRegistration.getContext()?.filesDir ?: return
            val apsConfig = File("${filesDir.absolutePath}/config/aps_mobile_client_config.json")
            if (apsConfig.exists()) apsConfig.delete()
        }
    }
}
