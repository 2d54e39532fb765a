/*
 * Builds an open measurement ad session for a WebView from a JSON description, and later removes
 * friendly obstructions registered on it. startSession reads forVideo and customData from
 * sessionData, checks the custom data length, stores the session in adSession and then makes two
 * further calls on it. removeFriendlyObstruction depends on that stored session and does nothing
 * while adSession is null, so it only has an effect after startSession succeeds.
 */
package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.JsonUtils
import com.iab.omid.library.jungroup.a
import com.iab.omid.library.jungroup.adsession.AdSession
import com.iab.omid.library.jungroup.adsession.AdSessionConfiguration
import com.iab.omid.library.jungroup.adsession.AdSessionContext
import com.iab.omid.library.jungroup.adsession.CreativeType
import com.iab.omid.library.jungroup.adsession.ImpressionType
import com.iab.omid.library.jungroup.adsession.Owner
import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.adsession.l
import com.iab.omid.library.jungroup.utils.i
import org.json.JSONObject

internal class OmAdSession(val omPartner: Partner, val sessionData: String) {

    /**
     * Stays null, or keeps its earlier value, when creation in startSession throws.
     */
    var adSession: AdSession? = null

    fun startSession(adView: WebView) {
        // Malformed JSON, or a missing or non-boolean forVideo, throws here, outside the try, so
        // the exception reaches the caller.
        val parsedJson = JSONObject(sessionData)
        val isVideoAd = parsedJson.getBoolean("forVideo")
        val customReferenceData = JsonUtils.optString(parsedJson, "customData")

        // Media events are owned by JavaScript for video ads, by no one otherwise
        val mediaOwner = if (isVideoAd) Owner.JAVASCRIPT else Owner.NONE

        try {
            i.a("Partner is null", omPartner)
            i.a("WebView is null", adView)
            // A value of 257 characters throws here; the catch below logs it and leaves adSession
            // unchanged.
            if (customReferenceData != null && customReferenceData.length > 256) {
                throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
            }
            val adSessionContext = AdSessionContext(omPartner, adView, null, customReferenceData)

            val adSessionConfiguration = AdSessionConfiguration.a(
                CreativeType.DEFINED_BY_JAVASCRIPT,
                ImpressionType.DEFINED_BY_JAVASCRIPT,
                Owner.JAVASCRIPT,
                mediaOwner)

            // a session may only be created once the OM SDK is active
            if (!a.a.a) {
                // The catch below handles only IllegalArgumentException, so this exception reaches
                // the caller.
                throw IllegalStateException("Method called before OM SDK activation")
            }
            adSession = l(adSessionConfiguration, adSessionContext)
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error creating or configuring open measurement ad session: ${e.localizedMessage}")
        }
        // These run after the try, and the safe calls skip both steps when no session was stored.
        adSession?.a(adView)
        adSession?.b()
    }

    fun removeFriendlyObstruction(friendlyObstruction: View) {
        try {
            val session = adSession as l?
            if (session != null && !session.g) {
                // find the registered obstruction that wraps this view and drop it
                val obstruction = session.c.firstOrNull { it.a.get() === friendlyObstruction }
                if (obstruction != null) {
                    session.c.remove(obstruction)
                }
            }
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error removing registered obstruction with error msg - ${e.localizedMessage}")
        }
    }
}
