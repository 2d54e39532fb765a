package promo

import app.calendar3.AnalyticsTracker

/**
 * App-side glue of the marketing promo SDK (io.torverel.marketing.promo), one per app. It is built
 * with the app's analytics tracker and handed to the billing data provider and CalendarViewModel.
 */
class MarketingPromoHelper(val analyticsTracker: AnalyticsTracker)
