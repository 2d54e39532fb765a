package app.events

/**
 * Holds the SubscriptionChecker that the auto-colour list asks before letting a rule be created.
 */
class SubscriberProvider(val subscriber: SubscriptionChecker)
