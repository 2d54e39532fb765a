package billing.config

/**
 * The period each option's price is shown for (remote config key priceBreakdown), whatever the
 * plan's own billing period: "$2.50 / month" for a yearly plan of $29.99.
 */
enum class PriceBreakdown {
    MONTHLY,
    YEARLY,
    WEEKLY,
}
