package onboarding

// Action that does nothing
object UnitAction: () -> Unit {
    /**
     * Shared no-op; the same instance is passed on every recomposition.
     */
    override fun invoke() { }
}
