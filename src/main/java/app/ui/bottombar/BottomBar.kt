package app.ui.bottombar

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.torverel.weekcal.presentation.ads.AdsViewModel

/**
 * The settings screen's bottom bar: the maker SDK's banner, while ads are required (not for
 * subscribers) and the banner has loaded. The ads view model is the screen's own (the same nav
 * entry owns both), which loads the banner.
 */
@Composable
fun BottomBar(navController: NavHostController) {
    val adsModel: AdsViewModel = hiltViewModel()
    val adsState by adsModel.adsStateFlow.collectAsStateWithLifecycle()
    val banner = adsState.bannerView
    if (adsState.isRequired && banner != null) {
        AndroidView(
            factory = {
                // One banner view serves every screen: it leaves the screen it was on.
                (banner.parent as? ViewGroup)?.removeView(banner)
                banner
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        )
    }
}
