package promo

import com.torverel.ivorysdk.core.Ivory_Java

/**
 * Registered on the maker SDK for IN_APP_MESSAGES_ShowCustomMessage: the event's extras are the
 * custom message, which the helper shows (a promo or a modal).
 */
class CustomMessageListener(private val helper: MarketingPromoHelper) : Ivory_Java.SystemEventListener {
    override fun invoke(eventName: String, extras: String?) {
        helper.showCustomMessage(extras)
    }
}
