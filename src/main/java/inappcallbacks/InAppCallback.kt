package inappcallbacks

import com.torverel.ivorysdk.core.PlatformHelper
import promo.MarketingPromoHelper

/** Told by the maker SDK when its in-app messages module has started (with the result's JSON). */
class InAppCallback(private val helper: MarketingPromoHelper) : PlatformHelper.CompletionListener {
    override fun invoke(result: String?) {
        helper.onInAppMessagesStarted(result)
    }
}
