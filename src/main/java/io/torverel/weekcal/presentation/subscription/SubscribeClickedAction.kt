/*
 * Starts a purchase of the given product and sends SubscriptionSuccess through the view model's
 * scope when the purchase callback runs.
 */
package io.torverel.weekcal.presentation.subscription

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun subscribeClicked(viewModel: SubscriptionViewModel, activity: Activity, productId: String){
    viewModel.subscriptionState.purchase(
        activity, productId
    ) { whichProduct ->
        viewModel.viewModelScope.launch {
            viewModel.events.send(SubscriptionEvent.SubscriptionSuccess)
        }
    }
}
