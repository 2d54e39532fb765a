package app.ui.listeners

/** Told when its owner refreshes or changes state; the dispatch runnables call it on the main thread. */
interface StateListener {
    fun onRefresh()

    fun onStateChanged(state: Int)
}
