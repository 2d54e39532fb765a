package billing.config

/**
 * What the first option's badge says (remote config key firstProductBadgeType): the discount
 * against the second option, in percent, or a plain "best value" label.
 */
enum class BadgeType {
    DISCOUNT_PERCENTAGE,
    BEST_VALUE,
}
