package billing.config

/**
 * Billing configuration data.
 */
data class BillingConfigData(
    val firstProductId: String,
    val secondProductId: String?,
    val showSecondButton: Boolean,
    val closeButtonType: CloseButtonPosition,
    val closeButtonSecondsToAppear: Int,
    val showPriceBelowCta: Boolean,
    val priceBreakdown: PriceBreakdown?,
    val showCrossedOutPrice: Boolean,
    val firstProductBadgeType: BadgeType?,
)
