/*
 * Builds the paywall's billing configuration from a remote JSON string, or from a built-in JSON
 * when the remote value is empty, and publishes it as a Loaded state on the view model. Only
 * firstProductId is required; each other key falls back to a default when absent.
 */
package io.torverel.weekcal.presentation.subscription

import billing.config.BadgeType
import billing.config.BillingConfigData
import billing.config.CloseButtonPosition
import billing.config.PriceBreakdown
import com.torverel.ivorysdk.core.Ivory_Java
import org.json.JSONObject

/**
 * Reads the view model's state holder and products first, then replaces the whole state with a new
 * Loaded value.
 */
suspend fun refreshConfig(viewModel: SubscriptionViewModel) {
    val tmpProductsState = viewModel._productsState
    val tmpProducts = viewModel.products

    val remoteConfig = Ivory_Java.Instance.RemoteConfigs.GetStringValue(
        "subscription_config"
    )
    // Fall back to the built-in configuration when the remote one is empty.
    val config = if (remoteConfig.isEmpty()) "{\n    \"firstProductId\": \"weekcal_pro_annual\",\n    \"secondProductId\": \"weekcal_pro_monthly\",\n    \"showSecondButton\": true,\n    \"priceBreakdown\": \"monthly\",\n    \"showCrossedOutPrice\": true\n}" else remoteConfig
    val jsonString = config

    // A malformed string, whether remote or built-in, makes the JSONObject constructor throw, and
    // nothing here catches it.
    val jsonObj = JSONObject(jsonString)
    // optString returns an empty string for a missing key, and ifEmpty turns that into null so the
    // elvis throws.
    val firstProductId = jsonObj.optString("firstProductId").ifEmpty { null } ?:
    throw IllegalArgumentException("Invalid JSON - missing firstProductId: $jsonString")
    val secondProductId = if (jsonObj.has("secondProductId")) jsonObj.getString("secondProductId") else null
    val showSecondButton = if (jsonObj.has("showSecondButton"))
        jsonObj.getBoolean("showSecondButton")
    else
        true

    // Enum names are uppercased before valueOf, so "top_button" matches TOP_BUTTON. An unknown
    // name is logged and gives TOP_BUTTON, the same as a missing key.
    val closeButtonPosition = if(jsonObj.has("closeButtonType"))
        try {
            CloseButtonPosition.valueOf(jsonObj.getString("closeButtonType").uppercase())
        } catch (throwable: Throwable){
            throwable.printStackTrace()
            CloseButtonPosition.TOP_BUTTON
        }
    else
        CloseButtonPosition.TOP_BUTTON
    val closeButtonShowSeconds = if(jsonObj.has("closeButtonSecondsToAppear"))
        jsonObj.getInt("closeButtonSecondsToAppear")
    else
        0
    val showPriceBelowCta = if(jsonObj.has("showPriceBelowCta"))
        jsonObj.getBoolean("showPriceBelowCta")
    else
        true
    // A missing value and an unrecognised value both give null.
    val priceBreakdown = if(jsonObj.has("priceBreakdown"))
        try{
            PriceBreakdown.valueOf(jsonObj.getString("priceBreakdown").uppercase())
        }catch (throwable: Throwable){
            throwable.printStackTrace()
            null
        }
    else
        null

    val showCrossedOutPrice = if(jsonObj.has("showCrossedOutPrice"))
        jsonObj.getBoolean("showCrossedOutPrice")
    else
        false

    // A missing key gives DISCOUNT_PERCENTAGE, but an unrecognised name gives null.
    val firstProductBadgeType = if(jsonObj.has("firstProductBadgeType"))
        try{
            BadgeType.valueOf(jsonObj.getString("firstProductBadgeType").uppercase())
        }catch (throwable: Throwable){
            throwable.printStackTrace()
            null
        }
    else
        BadgeType.DISCOUNT_PERCENTAGE

    val config_ = BillingConfigData(
        firstProductId = firstProductId,
        secondProductId = secondProductId,
        showSecondButton = showSecondButton,
        closeButtonType = closeButtonPosition,
        closeButtonSecondsToAppear = closeButtonShowSeconds,
        showPriceBelowCta = showPriceBelowCta,
        priceBreakdown = priceBreakdown,
        showCrossedOutPrice = showCrossedOutPrice,
        firstProductBadgeType = firstProductBadgeType,
    )

    // closeButtonEnabled comes from viewModel.isSelected at this moment, not from the JSON.
    tmpProductsState.value = SubscriptionState.Loaded(
        productDetails = tmpProducts,
        configData = config_,
        closeButtonEnabled = viewModel.isSelected
    )
}
