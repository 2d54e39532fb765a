package subscription

/**
 * Callbacks of the app bundles activation flow
 */
interface ActivationListener {
    /**
     * Called with the stored auth token when the activation starts
     *
     * @param[token] the stored auth token, or null if there is none
     * @param[resultHandler] handler to be invoked with the activation result; it calls
     * [onCompletion] when done
     */
    fun onTokenReceived(token: String?, resultHandler: ActivationResultHandler)

    /**
     * Called after the stored auth token and subscriptions have been cleared
     */
    fun onCleared()


    /**
     * Called when a flow has finished
     */
    fun onCompletion()

}
