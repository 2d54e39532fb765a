package ads

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.ads.AdsViewModel

/**
 * The banner slot at the bottom of a screen: the maker SDK's "banner" view while ads are required
 * (the user is no subscriber) and the SDK has given one; nothing otherwise. The view model is the
 * screen's own AdsViewModel (same back-stack entry), so the screen's loadBanner calls update it.
 *
 * [navController] is what the screens pass; the banner itself navigates nowhere (a tap on an ad is
 * the SDK's).
 */
@Composable
fun BannerAdView(
    navController: NavHostController,
    adsViewModel: AdsViewModel = hiltViewModel(),
) {
    val state by adsViewModel.adsStateFlow.collectAsStateWithLifecycle()
    val banner = state.bannerView
    if (!state.isRequired || banner == null) {
        return
    }
    key(banner) {
        AndroidView(
            factory = {
                // The SDK hands out one view per placement; another screen's slot may still hold it.
                (banner.parent as? ViewGroup)?.removeView(banner)
                banner
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
