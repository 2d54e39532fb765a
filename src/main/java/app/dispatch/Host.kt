package app.dispatch

/** The host object of the dispatch runnables' tag-0 branches, which carry no work of their own. */
class Host
