package promo

/** Called by MM_MarketingPromo.initialize once the promo SDK is ready. */
class PromoInitCallback(private val helper: MarketingPromoHelper) : () -> Unit {
    override fun invoke() {
        helper.onPromoInitialized()
    }
}
