package io.torverel.marketing.promo.model

import org.json.JSONObject

/**
 * A button of the promo (buy, restore, close). [cornerRadius] is in dp. Without an [action] the
 * button does its default (buy, restore, close); OPEN_URL opens [actionUrl], PURCHASE_PRODUCT buys
 * the promo's product.
 */
data class Button(
    val text: String?,
    val textColor: String?,
    val backgroundColor: String?,
    val cornerRadius: Int?,
    val action: String?,
    val actionUrl: String?,
) {
    companion object {
        enum class Action(val value: String) {
            OPEN_URL("open_url"),
            PURCHASE_PRODUCT("purchase_product"),
        }

        internal fun from(json: JSONObject?): Button? = json?.let {
            Button(
                text = it.string("text"),
                textColor = it.string("textColor"),
                backgroundColor = it.string("backgroundColor"),
                cornerRadius = it.int("cornerRadius"),
                action = it.string("action"),
                actionUrl = it.string("actionUrl"),
            )
        }
    }
}
