package plans

import billing.findHighestPricePhase
import com.android.billingclient.api.ProductDetails

/**
 * The billing period of a subscription plan.
 */
enum class PlanPeriod {
    WEEKLY,
    MONTHLY,
    YEARLY,
}

/**
 * The period of the plan's paid phase (its highest-priced phase), from the ISO-8601 billing period
 * the store gives: P1W, P1M or P1Y. Null for any other period, for a plan with no paid phase and
 * for an in-app product.
 */
fun ProductDetails.planPeriodOf(): PlanPeriod? =
    when (findHighestPricePhase()?.billingPeriod?.uppercase()) {
        "P1W" -> PlanPeriod.WEEKLY
        "P1M" -> PlanPeriod.MONTHLY
        "P1Y" -> PlanPeriod.YEARLY
        else -> null
    }
