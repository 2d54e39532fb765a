/*
 * Sets the subscription layout's fixed look when called with its binding. Both option views get
 * the unselected background and the close button gets its own background. The title gets
 * R.color.black, and the subtitle and both price texts get R.color.red.
 */
package io.torverel.weekcal.presentation.subscription

import android.content.Context
import androidx.core.content.ContextCompat
import binding.SubscriptionBinding
import io.torverel.weekcal.R

class SubscriptionStyler(
    private val context: Context
) : (SubscriptionBinding) -> Unit {
    override fun invoke(b: SubscriptionBinding) {
        b.optionViewFirst.setBackgroundResource(R.drawable.bg_subscription_option_unselected)
        b.optionViewSecond.setBackgroundResource(R.drawable.bg_subscription_option_unselected)
        b.closeButton.setBackgroundResource(R.drawable.bg_subscription_close_background)

        val colorPrimaryText = ContextCompat.getColor(context, R.color.black)
        val colorSecondaryText = ContextCompat.getColor(context, R.color.red)

        b.titleText.setTextColor(colorPrimaryText)
        b.subtitleText.setTextColor(colorSecondaryText)
        // The price colors are looked up again here, which gives the same value as
        // colorSecondaryText.
        b.priceText.setTextColor(ContextCompat.getColor(context, R.color.red))
        b.priceBelowText.setTextColor(ContextCompat.getColor(context, R.color.red))
    }
}
