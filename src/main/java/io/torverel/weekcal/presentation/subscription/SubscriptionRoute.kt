/*
 * Shows a subscription screen: a scrollable header holding a close button or a spacer, the app
 * icon and one row per feature, with a bottom bar that hosts a view-based SubscriptionView once
 * the state is Loaded and a loading indicator while it is Loading. SubscriptionRoute collects the
 * view model's product state and consumes its event channel, and it ends every event (load error,
 * successful purchase, close request) by calling navController.handleDeepLink.
 * LoadedSubscriptionContent builds and binds the SubscriptionView once in the AndroidView factory,
 * and it passes products from the update block. ViewResetter clears the view's properties when
 * Compose releases it.
 */
package io.torverel.weekcal.presentation.subscription

import android.view.LayoutInflater
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import theme.SubscriptionBackgroundColor
import theme.SubscriptionTextColor

import com.torverel.ivorysdk.core.Ivory_Java

import binding.SubscriptionBinding

import app.navigation.handleDeepLink

import features.Feature
import features.FeatureList

import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.ads.AdsViewModel

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

import app.calendar2.LoadingIndicator
import io.torverel.weekcal.presentation.subscription.SubscriptionState
import io.torverel.weekcal.presentation.subscription.SubscriptionState as SubscriptionUiState

import app.billing.ui.SubscriptionView

import androidx.navigation.NavHostController

/**
 * Used as the AndroidView onRelease callback; it sets to null each property that the factory and
 * bind step fill, so the released view keeps none of these references.
 */
private class ViewResetter private constructor() : Function1<SubscriptionView, Unit> {

    override fun invoke(view: SubscriptionView) {
        view.configData = null
        view.listener = null
        view.style = null
        view.privacyPolicyUrl = null
        view.products = null
        view.viewBinding = null
    }

    companion object {

        @JvmField
        val INSTANCE = ViewResetter()
    }
}

@Composable
fun SubscriptionRoute(
    vm: SubscriptionViewModel = hiltViewModel(),
    adsViewModel: AdsViewModel = hiltViewModel(),
    navController: NavHostController,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the UI
    // reads the latest state after returning to the foreground.
    val uiState by vm.productsFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on vm, so the collector restarts only when a different view model instance is passed.
    // Each event can be received only once, and collectLatest cancels the handling of an event
    // when a newer one arrives.
    LaunchedEffect(vm) {
        vm.events.receiveAsFlow().collectLatest { event ->
            when (event) {
                is SubscriptionEvent.ErrorLoadingProducts -> {
                    Toast.makeText(context, R.string.error_loading_products, Toast.LENGTH_LONG).show()
                    // If another event arrives during this 300 ms wait, collectLatest cancels this
                    // branch, and only the newer event's navigation runs.
                    delay(300)
                    navController.handleDeepLink()
                }

                is SubscriptionEvent.SubscriptionSuccess -> {
                    adsViewModel.loadBanner()
                    delay(300)
                    navController.handleDeepLink()
                }

                is SubscriptionEvent.CloseSubscriptionScreen -> {
                    // Suspends until the next frame before navigating, instead of waiting a fixed
                    // delay.
                    awaitFrame()
                    navController.handleDeepLink()
                }
            }
        }
    }

    // States other than Loaded and Loading leave the bottom bar empty, but the header is shown in
    // every state. The explicit cast below is needed because uiState is a delegated property,
    // which Kotlin cannot smart-cast.
    Scaffold(
        bottomBar = {
            when (uiState) {
                is SubscriptionState.Loaded -> LoadedSubscriptionContent(
                    uiState = uiState as SubscriptionState.Loaded,
                    listener = vm,
                    onPurchaseClicked = ProductClickHandler(vm, context),
                )

                is SubscriptionUiState.Loading -> LoadingIndicator()

                else -> {}
            }
        }
    ) { paddingValues ->
        SubscriptionHeader(
            modifier = Modifier.padding(paddingValues),
            closeButtonEnabled = uiState.closeButtonEnabled,
            onCloseClicked = CloseScreenAction(navController),
        )
    }

}

@Composable
fun LoadedSubscriptionContent(
    uiState: SubscriptionState.Loaded,
    listener: SubscriptionView.Listener,
    onPurchaseClicked: (String) -> Unit,
) {
    // Products are handed to the view only once, on the first update that has any
    val productsDisplayed = remember { mutableStateOf(false) }

    // The factory runs once per view instance and captures uiState at that moment. Later changes
    // to configData therefore do not reach the view, and only the update block reacts to new
    // state.
    AndroidView(
        factory = { context ->
            SubscriptionView(context).also { view ->

                val binding = SubscriptionBinding.inflate(LayoutInflater.from(view.context), view)

                // Both option views are reset before the binding is stored on the view and before
                // the view is styled and bound.
                binding.optionViewFirst.reset()
                binding.optionViewSecond.reset()

                view.viewBinding = binding

                view.setStyle(SubscriptionStyler(context))

                // Binds the config data together with the privacy policy URL from Ivory's consent
                // helper, and the vm listener and the purchase callback are both passed in through
                // a forwarding listener.
                view.bind(
                    uiState.configData,
                    Ivory_Java.ConsentHelper.GetPrivacyPolicyURL(),
                    ForwardingSubscriptionListener(listener, onPurchaseClicked)
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        onRelease = ViewResetter.INSTANCE,
        update = { view ->
            if (uiState.productDetails.isNotEmpty() && !productsDisplayed.value) {
                // update runs again on each recomposition. For example, if a first update brings 2
                // products and a later one brings 3, only the 2 are ever set. The flag is
                // remembered, so it resets only when this composable leaves and then re-enters
                // composition.
                view.setProducts(uiState.productDetails)
                productsDisplayed.value = true
            }
        }
    )
}

@Composable
fun FeatureItem(feature: Feature) {
    // The row is at least 48 dp high, with the icon at the start and a weighted text column that
    // takes the remaining width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 28.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = feature.icon),
            contentDescription = stringResource(id = feature.title)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 14.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = feature.title),
                color = SubscriptionTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(700)
            )

            Text(
                text = stringResource(id = feature.description),
                color = SubscriptionTextColor,
                fontSize = 15.sp,
                letterSpacing = 0.sp
            )
        }
    }
}

@Composable
fun SubscriptionHeader(
    modifier: Modifier = Modifier,
    closeButtonEnabled: Boolean,
    onCloseClicked: () -> Unit,
) {
    // The caller's modifier is applied first, so the Scaffold padding insets the background and
    // the scroll area instead of being drawn over by them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(SubscriptionBackgroundColor)
            .verticalScroll(rememberScrollState())
    ) {

        // When the close button is hidden, a 48 dp spacer reserves vertical space in its place, so
        // the icon below stays roughly at the same position.
        if (closeButtonEnabled) {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(R.string.wc_billing_subscription_view_close))
            }
        } else {
            Spacer(modifier = Modifier.height(48.dp))
        }

        Image(
            painter = painterResource(id = R.drawable.home_widget_icon),
            contentDescription = stringResource(id = R.string.app_verbose_name),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Adds one FeatureItem for each entry in FeatureList, in list order, inside the same
        // scrolling column.
        FeatureList.forEach { feature -> FeatureItem(feature = feature) }

        Spacer(modifier = Modifier.height(48.dp))
    }
}
