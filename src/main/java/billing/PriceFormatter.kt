package billing

import java.text.NumberFormat
import java.util.Currency

fun formatCurrency(currencyCode: String, amount: Double): String {
    // Uses the default locale's currency format.
    val formatter = NumberFormat.getCurrencyInstance()
    try {
        // An unknown code throws here.
        formatter.currency = Currency.getInstance(currencyCode)
    } catch (e: Exception) {
        // Unknown currency code: the locale's default currency is kept.
    }
    return formatter.format(amount)
}
