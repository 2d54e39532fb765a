package subscription

/**
 * Runs the given [ActivationStarter].
 *
 * @param[action] the activation start action to be called
 */
class ActivationRetryAction(private val action: ActivationStarter) :
    () -> Unit {
    /**
     * Forwards the call to [action]
     */
    override fun invoke() {
        // Each call starts a fresh activation and logs the start event again.
        action.invoke()
    }
}
