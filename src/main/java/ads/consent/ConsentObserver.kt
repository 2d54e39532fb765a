package ads.consent

import android.content.SharedPreferences

/**
 * Watches the IAB TCF keys of the default preferences for the consent manager: a change of one of
 * its keys stores the new TCF consent ("IABTCF_gdprApplies" 0 means consent is not needed) and
 * marks the state as read.
 */
class ConsentObserver(private val manager: AdsConsentManager) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == null || key !in manager.iabConsentKeys) return
        val state = manager.consentState
        state.tcfConsent = preferences.all["IABTCF_gdprApplies"]?.toString() == "0" || !preferences.getString("IABTCF_TCString", null).isNullOrEmpty()
        state.ready = true
    }
}
