/*
 * Handles a product id by finding the Activity behind context and, if one is found, calling
 * subscribeClicked with model, that activity and the id inside model's viewModelScope.
 */
package io.torverel.weekcal.presentation.subscription

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util.IntentUtils

class ProductClickHandler(
    private val model: SubscriptionViewModel,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(productId: String) {
        val activity = IntentUtils.findActivity(context)
        // With no Activity nothing is launched, and the click has no effect.
        activity?.let {
            model.viewModelScope.launch {
                subscribeClicked(model, it, productId)
            }
        }
    }
}
