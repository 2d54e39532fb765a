package io.torverel.marketing.promo.model

import org.json.JSONObject

/**
 * A full-screen marketing promo, as the maker's in-app message service sends it: texts and colours
 * of each part, the product on offer ([promoProduct]) and the event to emit when it closes. Colours
 * are "#RRGGBB" or "#AARRGGBB"; a part that is left out is not shown.
 */
data class Promo(
    val id: String,
    val campaignName: String?,
    val title: Text,
    val subtitle: Text?,
    val header: Header?,
    val features: List<Feature>?,
    val backgroundGradient: BackgroundGradient?,
    val bottomContainer: BottomContainer?,
    val close: Button?,
    val promoTitle: Text?,
    val promoSubtitle: Text?,
    val promoSubtitleRegularPrice: Text?,
    val promoSubtitlePromoPrice: Text?,
    val promoButton: Button?,
    val restore: Button?,
    val legalInfo: Text?,
    val legalInfoLinks: Text?,
    val termsOfService: Text?,
    val privacyPolicy: Text?,
    val promoProduct: PromoProduct?,
    val onCloseIvoryEvent: String?,
) {
    data class Header(val image: ImageData)

    data class Feature(val image: ImageData, val title: String?, val subtitle: String?)

    data class BottomContainer(val color: String)

    /**
     * The store product the promo sells; [discountPercentage] (1 to 99) is what its price is said
     * to save.
     */
    data class PromoProduct(val productId: String?, val discountPercentage: Int?)

    companion object {
        /**
         * Null when [json] is no JSON object or lacks what every promo needs: an id and a title.
         * A feature without an image is left out.
         */
        fun fromJson(json: String): Promo? = parseObject(json) { it.toPromo() }

        private fun JSONObject.toPromo(): Promo? {
            val id = string("id") ?: return null
            val title = Text.from(obj("title")) ?: return null
            val features = array("features")?.let { list ->
                (0 until list.length()).mapNotNull { i ->
                    val feature = list.optJSONObject(i) ?: return@mapNotNull null
                    val image = ImageData.from(feature.obj("image")) ?: return@mapNotNull null
                    Feature(image, feature.string("title"), feature.string("subtitle"))
                }
            }
            return Promo(
                id = id,
                campaignName = string("campaignName"),
                title = title,
                subtitle = Text.from(obj("subtitle")),
                header = ImageData.from(obj("header")?.obj("image"))?.let { Header(it) },
                features = features,
                backgroundGradient = BackgroundGradient.from(obj("backgroundGradient")),
                bottomContainer = obj("bottomContainer")?.string("color")?.let { BottomContainer(it) },
                close = Button.from(obj("close")),
                promoTitle = Text.from(obj("promoTitle")),
                promoSubtitle = Text.from(obj("promoSubtitle")),
                promoSubtitleRegularPrice = Text.from(obj("promoSubtitleRegularPrice")),
                promoSubtitlePromoPrice = Text.from(obj("promoSubtitlePromoPrice")),
                promoButton = Button.from(obj("promoButton")),
                restore = Button.from(obj("restore")),
                legalInfo = Text.from(obj("legalInfo")),
                legalInfoLinks = Text.from(obj("legalInfoLinks")),
                termsOfService = Text.from(obj("termsOfService")),
                privacyPolicy = Text.from(obj("privacyPolicy")),
                promoProduct = obj("promoProduct")?.let { PromoProduct(it.string("productId"), it.int("discountPercentage")) },
                onCloseIvoryEvent = string("onCloseIvoryEvent"),
            )
        }
    }
}
