package app.dispatch

/** The owner of an observer that the dispatch runnables hand back (tag 0 of CallbackRunnable). */
class Owner(@JvmField val observer: Any?)
