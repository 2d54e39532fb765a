package io.torverel.marketing.promo.analytics

import com.torverel.ivorysdk.core.Ivory_Java
import org.json.JSONObject

/**
 * The promo's and the modal's analytics, logged through the maker SDK's analytics helper: one event
 * a user step, with the message's id and campaign (and the product or link) as its parameters. A
 * value that is unknown is left out of the parameters.
 */
class AnalyticsWrapper {

    fun trackPromoDisplayed(promoId: String, promoName: String?, productId: String?) =
        log(PROMO_DISPLAYED, "promo_id" to promoId, "promo_name" to promoName, "product_id" to productId)

    fun trackPromoClosed(promoId: String, promoName: String?, productId: String?) =
        log(PROMO_CLOSED, "promo_id" to promoId, "promo_name" to promoName, "product_id" to productId)

    fun trackModalDisplayed(modalId: String, campaign: String?) =
        log(MODAL_DISPLAYED, "modal_id" to modalId, "campaign" to campaign)

    fun trackModalClosed(modalId: String, campaign: String?) =
        log(MODAL_CLOSED, "modal_id" to modalId, "campaign" to campaign)

    fun trackModalButtonClicked(modalId: String, campaign: String?, deeplink: String?) =
        log(MODAL_BUTTON_CLICKED, "modal_id" to modalId, "campaign" to campaign, "deeplink" to deeplink)

    fun trackModalButton2Clicked(modalId: String, campaign: String?, deeplink: String?) =
        log(MODAL_BUTTON2_CLICKED, "modal_id" to modalId, "campaign" to campaign, "deeplink" to deeplink)

    private fun log(event: String, vararg parameters: Pair<String, String?>) {
        val json = JSONObject()
        for ((name, value) in parameters) {
            if (value != null) json.put(name, value)
        }
        Ivory_Java.AnalyticsHelper.LogEvent(event, json.toString())
    }

    companion object {
        const val PROMO_DISPLAYED = "mm_promo_displayed"
        const val PROMO_CLOSED = "mm_promo_closed"
        const val MODAL_DISPLAYED = "mm_modal_displayed"
        const val MODAL_CLOSED = "mm_modal_closed"
        const val MODAL_BUTTON_CLICKED = "mm_modal_button_clicked"
        const val MODAL_BUTTON2_CLICKED = "mm_modal_button2_clicked"
    }
}
