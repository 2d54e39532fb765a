package app.reminders

import billing.config.BadgeType
import billing.config.BillingConfigData
import billing.config.CloseButtonPosition
import billing.config.PriceBreakdown
import com.torverel.ivorysdk.core.Ivory_Java
import org.json.JSONObject

/**
 * The source that CalendarSyncer and the ReminderSourceHolder wrappers are built over. The paywall
 * reads its layout from it (SubscriptionViewModel, through UserPrefsHolder).
 */
class ReminderSource {

    /**
     * The paywall's layout: the maker SDK's remote config `subscription_config`, or the built-in
     * one when that is empty. The same keys and defaults as refreshConfig: showSecondButton and
     * showPriceBelowCta default to true, showCrossedOutPrice to false, the close control to the top
     * X shown at once, the badge to the discount; an unknown close type gives TOP_BUTTON, an
     * unknown breakdown or badge name null.
     *
     * @throws org.json.JSONException when the config is not a JSON object.
     * @throws IllegalArgumentException when it names no first product.
     */
    suspend fun getBillingConfig(): BillingConfigData {
        val remoteConfig = Ivory_Java.Instance.RemoteConfigs.GetStringValue(SUBSCRIPTION_CONFIG_KEY)
        val json = JSONObject(remoteConfig.ifEmpty { DEFAULT_SUBSCRIPTION_CONFIG })
        val firstProductId = json.optString("firstProductId").ifEmpty { null }
            ?: throw IllegalArgumentException("Invalid JSON - missing firstProductId: $json")
        return BillingConfigData(
            firstProductId = firstProductId,
            secondProductId = if (json.has("secondProductId")) json.getString("secondProductId") else null,
            showSecondButton = json.optBoolean("showSecondButton", true),
            closeButtonType = json.enumOrNull("closeButtonType", CloseButtonPosition::valueOf)
                ?: CloseButtonPosition.TOP_BUTTON,
            closeButtonSecondsToAppear = json.optInt("closeButtonSecondsToAppear", 0),
            showPriceBelowCta = json.optBoolean("showPriceBelowCta", true),
            priceBreakdown = json.enumOrNull("priceBreakdown", PriceBreakdown::valueOf),
            showCrossedOutPrice = json.optBoolean("showCrossedOutPrice", false),
            firstProductBadgeType = if (json.has("firstProductBadgeType"))
                json.enumOrNull("firstProductBadgeType", BadgeType::valueOf)
            else
                BadgeType.DISCOUNT_PERCENTAGE,
        )
    }

    /** The constant whose name is the key's value in upper case; null when absent or unknown. */
    private fun <T> JSONObject.enumOrNull(key: String, valueOf: (String) -> T): T? =
        if (has(key)) runCatching { valueOf(getString(key).uppercase()) }.getOrNull() else null

    companion object {
        const val SUBSCRIPTION_CONFIG_KEY = "subscription_config"

        /** The layout the app ships, used while the remote config has none (as in refreshConfig). */
        const val DEFAULT_SUBSCRIPTION_CONFIG = "{\n    \"firstProductId\": \"weekcal_pro_annual\",\n    \"secondProductId\": \"weekcal_pro_monthly\",\n    \"showSecondButton\": true,\n    \"priceBreakdown\": \"monthly\",\n    \"showCrossedOutPrice\": true\n}"
    }
}
