package ads.consent

/**
 * What the consent manager knows of the user's ad consent: the TCF consent flag (null until known),
 * whether ads are blocked for this user, and whether the state has been read yet.
 */
class ConsentState {
    @Volatile var tcfConsent: Boolean? = null
    @Volatile var isBlocked: Boolean = false
    @Volatile var ready: Boolean = false
}
