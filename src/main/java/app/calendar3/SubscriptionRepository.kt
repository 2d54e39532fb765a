package app.calendar3

/**
 * The subscription repository that SubscriptionDependencies bundles for CalendarViewModel. No
 * file reads a member of it, so it holds none.
 */
class SubscriptionRepository
