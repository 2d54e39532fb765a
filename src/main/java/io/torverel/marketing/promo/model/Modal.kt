package io.torverel.marketing.promo.model

import org.json.JSONObject

/**
 * A marketing modal, as the maker's in-app message service sends it: a dialog with an optional
 * header image and header title, a title and subtitle, one or two buttons and a close button, and
 * the event to emit when it closes.
 */
data class Modal(
    val id: String,
    val campaignName: String?,
    val title: Text,
    val subtitle: Text?,
    val header: Text?,
    val image: Image?,
    val close: ModalButton?,
    val button: ModalButton,
    val button2: ModalButton?,
    val backgroundGradient: BackgroundGradient?,
    val onCloseIvoryEvent: String?,
) {
    companion object {
        /**
         * Null when [json] is no JSON object or lacks what every modal needs: an id, a title and
         * its first button.
         */
        fun fromJson(json: String): Modal? = parseObject(json) { it.toModal() }

        private fun JSONObject.toModal(): Modal? {
            val id = string("id") ?: return null
            val title = Text.from(obj("title")) ?: return null
            val button = ModalButton.from(obj("button")) ?: return null
            return Modal(
                id = id,
                campaignName = string("campaignName"),
                title = title,
                subtitle = Text.from(obj("subtitle")),
                header = Text.from(obj("header")),
                image = Image.from(obj("image")),
                close = ModalButton.from(obj("close")),
                button = button,
                button2 = ModalButton.from(obj("button2")),
                backgroundGradient = BackgroundGradient.from(obj("backgroundGradient")),
                onCloseIvoryEvent = string("onCloseIvoryEvent"),
            )
        }
    }
}
