package listeners

import io.torverel.weekcal.presentation.calendar.CalendarViewModel

/**
 * Added to MarketingPromoHelper.listeners by the calendar: when a promo or modal closes, the
 * calendar reads the subscriber state again, so a purchase made from the promo shows at once.
 */
class PromoStateListener(private val viewModel: CalendarViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateViewState()
    }
}
