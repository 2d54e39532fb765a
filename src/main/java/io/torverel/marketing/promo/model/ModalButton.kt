package io.torverel.marketing.promo.model

import org.json.JSONObject

/**
 * A button of the modal. Its background is [backgroundGradient], else [backgroundColor];
 * [cornerRadius] is in dp. OPEN_URL opens [actionUrl] in the browser, OPEN_DEEPLINK hands it to the
 * app that handles it; without an action or url the button closes the modal.
 */
data class ModalButton(
    val text: String?,
    val textColor: String?,
    val backgroundColor: String?,
    val backgroundGradient: BackgroundGradient?,
    val cornerRadius: Int?,
    val action: String?,
    val actionUrl: ActionUrl?,
) {
    data class ActionUrl(val url: String?)

    companion object {
        enum class Action(val value: String) {
            OPEN_URL("open_url"),
            OPEN_DEEPLINK("open_deeplink"),
        }

        internal fun from(json: JSONObject?): ModalButton? = json?.let {
            ModalButton(
                text = it.string("text"),
                textColor = it.string("textColor"),
                backgroundColor = it.string("backgroundColor"),
                backgroundGradient = BackgroundGradient.from(it.obj("backgroundGradient")),
                cornerRadius = it.int("cornerRadius"),
                action = it.string("action"),
                actionUrl = it.obj("actionUrl")?.let { url -> ActionUrl(url.string("url")) },
            )
        }
    }
}
