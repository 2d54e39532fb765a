/*
 * Publishes the ad banner view together with whether ads are required, as an AdsState. On creation
 * it first emits a state without a banner. It then takes the "banner" view from Ivory ads if it
 * already exists, or otherwise waits for a one-time banner-loaded event. Once it has the view, it
 * emits the state again with that view.
 */
package io.torverel.weekcal.presentation.ads

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torverel.ivorysdk.core.Ivory_Java
import app.ads.AdsEngine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.AdsState
import java.lang.ref.WeakReference

class AdsViewModel(
    private val adsEngine: AdsEngine
): ViewModel() {
    val adsState = MutableStateFlow(AdsState(null, adsEngine.isRequired))
    /**
     * Eagerly starts sharing in viewModelScope at once, so this read-only StateFlow mirrors
     * adsState from its current value onward.
     */
    val adsStateFlow = adsState.stateIn(viewModelScope, SharingStarted.Eagerly, adsState.value)
    var bannerView: View? = null

    init {
        loadBanner()
    }

    fun loadBanner() {
        fun onLoaded(bannerView: View) {
            this.bannerView = bannerView
            _loadBanner()
        }
        // Emits a state with the current bannerView, which is null on the first call, before any
        // banner is found.
        _loadBanner()
        // Wait until banner is created
        val ivory = Ivory_Java.Instance
        if (ivory.Ads.GetBannerView("banner") != null)
            onLoaded(ivory.Ads.GetBannerView("banner"))
        else {
            // A weak reference keeps the listener from holding the view model in memory; if it has
            // been collected, the event is ignored.
            val self = WeakReference(this)
            ivory.Events.AddOneTimeListener(Ivory_Java.SystemEvents.ADS_BANNER_Loaded) { _, _ ->
                val vm = self.get()
                if (vm != null)
                    ivory.Ads.GetBannerView("banner")?.let {
                        vm.bannerView = it
                        vm._loadBanner()
                    }
            }
        }
    }

    private fun _loadBanner() {
        viewModelScope.launch {
            // isRequired is read again on each emission, so the state carries its value at that
            // moment.
            adsState.value = AdsState(bannerView, adsEngine.isRequired)
        }
    }
}
