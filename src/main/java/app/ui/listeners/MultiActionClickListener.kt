/*
 * Maps six click kinds onto handlers for unrelated views, casting target to the class each kind
 * expects. Kinds 1 to 5 delegate in a single call, while kind 0 updates player parameters itself.
 */
package app.ui.listeners

import android.view.View
import com.google.android.exoplayer2.ui.d
import com.lansano.otpublishers.headless.UI.fragment.k
import com.smaato.sdk.core.ui.WatermarkImageButton
import io.torverel.marketing.promo.model.Text
import io.torverel.marketing.promo.ui.MarketingPromoDialogFragment
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

class MultiActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val controlView = (target as d.a).controlView
                val player = controlView.j0
                // Without a player the click does nothing. Otherwise the parameters, the string at
                // index 1 and the popup are updated, in that order.
                if (player != null) {
                    val parameters = player.r()
                    controlView.j0.e(parameters.a().b(1).g(1).a())
                    val string = controlView.resources.getString(2131951915)
                    controlView.h.j[1] = string
                    controlView.m.dismiss()
                }
            }
            1 -> (target as be.o_2).u()
            // Calls k.d with a label and true, as the close action in DispatchClickListener does.
            2 -> (target as k).d("Banner - Continue Without Accepting", true)
            3 -> WatermarkImageButton.a(target as WatermarkImageButton, view)
            4 -> MarketingPromoDialogFragment.onTextClicked(target as Text, view)
            else -> PNAPIContentInfoView.c(target as PNAPIContentInfoView, view)
        }
    }
}
