/*
 * Extension members that read prices and periods out of Play Billing ProductDetails. One-time
 * products use their one-time offer; subscriptions look only at the first subscription offer's
 * pricing phases, where the most expensive paid phase stands for the regular price and a
 * zero-price phase for a free trial. findHighestPricePhase and findFreePhase make that selection
 * and the other members build on them; missing data yields an empty string, 0 or null rather than
 * an exception.
 */
package billing

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import plans.PlanPeriod
import plans.planPeriodOf
import java.util.regex.Pattern

@get:JvmName("getFormattedPrice")
val ProductDetails.formattedPrice: String
    get() {
        return if (ProductType.INAPP == this.productType) {
            val price = this.oneTimePurchaseOfferDetails ?: return ""
            price.formattedPrice ?: ""
        } else {
            val phase = findHighestPricePhase()
            phase?.formattedPrice ?: ""
        }
    }

@get:JvmName("getPriceAmountMicros")
val ProductDetails.priceAmountMicros: Long
    get() {
        return if (ProductType.INAPP == this.productType) {
            this.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        } else {
            val phase = findHighestPricePhase()
            phase?.priceAmountMicros ?: 0L
        }
    }

/**
 * Free phases are skipped, and the strict > keeps the first of equal prices: phases of 0,
 * 4_990_000 and 9_990_000 micros yield the 9_990_000 phase. Returns null when there is no first
 * offer or it has only free phases.
 */
fun ProductDetails.findHighestPricePhase(): ProductDetails.PricingPhase? {
    var maxPrice = Long.MIN_VALUE
    var bestPhase: ProductDetails.PricingPhase? = null
    val offers = this.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }
    offers?.get(0)?.pricingPhases?.pricingPhaseList?.let { phases ->
        for (phase in phases) {
            if (phase.priceAmountMicros == 0L) continue
            if (phase.priceAmountMicros > maxPrice) {
                maxPrice = phase.priceAmountMicros
                bestPhase = phase
            }
        }
    }
    return bestPhase
}

@get:JvmName("getPriceCurrencyCode")
val ProductDetails.priceCurrencyCode: String
    get() {
        return if (ProductType.INAPP == this.productType) {
            val price = this.oneTimePurchaseOfferDetails ?: return ""
            price.priceCurrencyCode ?: ""
        } else {
            val phase = findHighestPricePhase()
            phase?.priceCurrencyCode ?: ""
        }
    }

@get:JvmName("getLowestFormattedPrice")
val ProductDetails.lowestFormattedPrice: String
    get() {
        val basePhase = findHighestPricePhase()
        // The scan starts from the highest price, so only a paid phase strictly cheaper than it is
        // picked: phases of 1_990_000 and 9_990_000 give the 1_990_000 price, while a single paid
        // phase gives an empty string.
        var minPrice = basePhase?.priceAmountMicros ?: Long.MAX_VALUE
        var bestPhase: ProductDetails.PricingPhase? = null

        val offers = this.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }
        offers?.get(0)?.pricingPhases?.pricingPhaseList?.let { phases ->
            for (phase in phases) {
                if (phase.priceAmountMicros == 0L) continue
                if (phase.priceAmountMicros < minPrice) {
                    minPrice = phase.priceAmountMicros
                    bestPhase = phase
                }
            }
        }

        return bestPhase?.formattedPrice ?: ""
    }

/**
 * Measures the free phase, not the billing cycle: 0 without a free phase or with a blank period.
 * P1Y2M gives 365 + 60 = 425, and P2W gives 14.
 */
val ProductDetails.billingPeriodDays: Int get() {
    val freePhase = findFreePhase() ?: return 0
    val billingPeriod = freePhase.billingPeriod
    if (billingPeriod.isNullOrBlank()) return 0
    var totalDays = 0
    // ISO-8601 period such as "P1Y2M" or "P14D"; years and months are approximated in days
    val pattern = Pattern.compile("^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?")
    val matcher = pattern.matcher(billingPeriod)
    // The pattern is anchored at the start, so the loop body runs at most once, and text after the
    // last matched unit is ignored.
    while (matcher.find()) {
        if (matcher.group(1) != null) {
            val years = matcher.group(2)
            if (years != null) {
                totalDays += (years.toInt() * 365)
            }
        }
        if (matcher.group(3) != null) {
            val months = matcher.group(4)
            if (months != null) {
                totalDays += (months.toInt() * 30)
            }
        }
        if (matcher.group(5) != null) {
            val weeks = matcher.group(6)
            if (weeks != null) {
                totalDays += (weeks.toInt() * 7)
            }
        }
        if (matcher.group(7) != null) {
            val days = matcher.group(8)
            if (days != null) {
                totalDays += days.toInt()
            }
        }
    }
    return totalDays
}

fun ProductDetails.findFreePhase(): ProductDetails.PricingPhase? {
    val offers = this.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }
    offers?.get(0)?.pricingPhases?.pricingPhaseList?.let { phases ->
        for (phase in phases) {
            if (phase.priceAmountMicros == 0L) {
                return phase
            }
        }
    }
    return null
}

/**
 * A zero-price phase whose period comes to 0 days, such as P0D or a period with no matched unit,
 * does not count as a trial.
 */
fun ProductDetails.hasFreeTrial(): Boolean {
    return findFreePhase() != null && billingPeriodDays > 0
}

/**
 * Converts with fixed ratios: 52 weeks or 12 months per year, and 4 weeks per month. A monthly
 * 4_990_000 micros becomes 59_880_000 for YEARLY, giving 59.88. Returns 0.0 when the product's own
 * period is not week, month or year.
 */
fun ProductDetails.priceForPeriod(period: PlanPeriod): Double {
    // Maps the product's own period, taken from planPeriodOf, to 1 to 3; any other value makes
    // every branch below return 0.0.
    val originalPeriod = planPeriodOf()
    val originalPeriodInt = when (originalPeriod) {
        PlanPeriod.YEARLY -> 3
        PlanPeriod.MONTHLY -> 2
        PlanPeriod.WEEKLY -> 1
        else -> -1
    }

    val priceInMicros = when (period) {
        PlanPeriod.YEARLY -> when (originalPeriodInt) {
            1 -> this.priceAmountMicros * 52
            2 -> this.priceAmountMicros * 12
            3 -> this.priceAmountMicros
            else -> return 0.0
        }

        PlanPeriod.MONTHLY -> when (originalPeriodInt) {
            1 -> this.priceAmountMicros * 4
            2 -> this.priceAmountMicros
            // Downward conversions use Long division and truncate: a yearly 59_990_000 micros
            // becomes 4_999_166 for MONTHLY, giving 4.999166.
            3 -> this.priceAmountMicros / 12
            else -> return 0.0
        }

        PlanPeriod.WEEKLY -> when (originalPeriodInt) {
            1 -> this.priceAmountMicros
            2 -> this.priceAmountMicros / 4
            3 -> this.priceAmountMicros / 52
            else -> return 0.0
        }
    }

    // Convert micros to actual currency value
    return priceInMicros / 1_000_000.0
}

/**
 * These three compare the regular phase's period exactly, so P3M or P12M match none of them, and
 * neither does a product with no paid phase.
 */
val ProductDetails.isMonthly: Boolean
    get() {
        val phase = findHighestPricePhase()
        return "P1M".equals(phase?.billingPeriod, ignoreCase = true)
    }

val ProductDetails.isWeekly: Boolean
    get() {
        val phase = findHighestPricePhase()
        return "P1W".equals(phase?.billingPeriod, ignoreCase = true)
    }

val ProductDetails.isYearly: Boolean
    get() {
        val phase = findHighestPricePhase()
        return "P1Y".equals(phase?.billingPeriod, ignoreCase = true)
    }
