/*
 * Loads subscription products once the billing connection reports ready, exposes them as
 * SubscriptionState, and sends one-off SubscriptionEvents through a buffered channel. On each
 * ready signal it may refresh existing purchases, then queries a fixed list of subscription ids. A
 * failure sends ErrorLoadingProducts, and a success publishes Loaded through processProducts. The
 * close-button flag comes in through setCloseVisible, is kept in isSelected and is copied into
 * every Loaded value, so processProducts runs again whenever the flag or the products change.
 */
package io.torverel.weekcal.presentation.subscription

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.ConnectionStateListener
import com.android.billingclient.api.ProductDetails
import com.torverel.billing.view.SubscriptionOptionView
import app.events.BillingHolder
import app.events.BillingScreenHolder
import app.events.FeatureRepositoryHolder
import app.events.PurchaseUseCase
import app.events.UserPrefsHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import app.billing.ui.SubscriptionView

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    featureRepository: FeatureRepositoryHolder,
    private val repository: BillingScreenHolder,
    val subscriptionState: PurchaseUseCase,
    private val billing: BillingHolder,
    private val billingManager: UserPrefsHolder
) : ViewModel(), SubscriptionView.Listener {

    /**
     * Read from the navigation arguments, and a missing or null value gives false.
     */
    val fromOnboarding: Boolean = savedStateHandle.get<Boolean>("fromOnboarding") ?: false
    /**
     * Holds the close-button flag from setCloseVisible, which processProducts copies into
     * closeButtonEnabled.
     */
    var isSelected = false
    internal val _productsState = MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)
    /**
     * Shared eagerly in viewModelScope, so it mirrors _productsState from construction on and
     * starts at Loading.
     */
    val productsFlow: StateFlow<SubscriptionState> = _productsState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SubscriptionState.Loading
    )

    /**
     * Buffered, so events sent before the screen collects wait in the queue, and each event
     * reaches one receiver only.
     */
    private val _events = Channel<SubscriptionEvent>(Channel.BUFFERED)
    val events: Channel<SubscriptionEvent> get() = _events
    /**
     * Holds the last successful query result and stays empty until then, which keeps
     * processProducts from publishing.
     */
    internal var products: List<ProductDetails> = emptyList()

    init {
        viewModelScope.launch {
            billing.repository.billingDataProvider
                .connectionState
                .collectLatest { isReady ->
                    if (isReady) {
                        val manager = featureRepository.repository.billingDataProvider.billingManager
                        // Only the purchase refresh depends on setupResponseCode being 0, and the
                        // product query below runs whatever the code is.
                        if (manager.setupResponseCode == 0) {
                            // Run right away when connected, otherwise hand it to a new billing connection
                            val onConnected = Runnable { manager.queryPurchases() }
                            if (manager.connected) {
                                onConnected.run()
                            } else {
                                manager.billingClient.startConnection(
                                    ConnectionStateListener(manager, onConnected)
                                )
                            }
                        }
                        viewModelScope.launch {
                            try {
                                // Products are replaced only when the query returns, and a throw
                                // keeps the previous list.
                                products = repository.billingRepository.querySubscriptions(
                                    listOf(
                                        "weekcal_pro_annual",
                                        "weekcal_pro_annual_full",
                                        "weekcal_pro_annual_offer",
                                        "marketing_promo_weekcal_annual_20",
                                        "marketing_promo_weekcal_annual_40",
                                        "weekcal_pro_monthly",
                                        "marketing_promo_weekcal_monthly_20",
                                        "marketing_promo_weekcal_monthly_40",
                                        "weekcal_pro_weekly"
                                    )
                                )
                            } catch (t: Throwable) {
                                // Logs the failure, tells the screen and leaves the state
                                // unchanged, so a first failure stays on Loading.
                                Timber.d(t)
                                _events.send(SubscriptionEvent.ErrorLoadingProducts)
                                return@launch
                            }
                            viewModelScope.launch {
                                processProducts()
                            }
                        }
                    }
                }
        }
    }


    override fun onCloseRequested() {
        viewModelScope.launch {
            _events.send(SubscriptionEvent.CloseSubscriptionScreen)
        }
    }

    override fun onProductSelected(productId: String) {

    }

    /**
     * With no products the state is left alone, so an empty query result keeps Loading and sends
     * no error event.
     */
    private suspend fun processProducts() {
        if (products.isNotEmpty()) {
            _productsState.value = SubscriptionState.Loaded(
                productDetails = products,
                configData = billingManager.repository.reminderSource.getBillingConfig(),
                closeButtonEnabled = isSelected
            )
        }
    }

    /**
     * The flag is stored before publishing, so a call made before products load is still applied
     * when processProducts runs later.
     */
    override fun setCloseVisible(visible: Boolean) {
        isSelected = visible
        viewModelScope.launch {
            processProducts()
        }
    }

    override fun onOptionBound(view: SubscriptionOptionView, details: ProductDetails) {}

    override fun onLinksReady(links: ArrayList<String>) {}

    /**
     * "Not now" when the config puts the close control below the purchase button: closes too.
     */
    override fun onDismiss() {
        onCloseRequested()
    }

    override fun onLinkClicked(url: String) {}
}
