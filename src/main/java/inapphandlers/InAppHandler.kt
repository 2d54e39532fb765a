package inapphandlers

import com.torverel.ivorysdk.core.Ivory_Java
import promo.MarketingPromoHelper

/** Receives the actions of the maker SDK's in-app messages (buy, restore, events, links). */
class InAppHandler(private val helper: MarketingPromoHelper) : Ivory_Java.ActionListener {
    override fun invoke(action: String, data: String?) {
        helper.onInAppAction(action, data)
    }
}
