package onboarding

// Ignores the value it gets
object IgnoreBoolean: (Boolean) -> Unit {
    /**
     * Drops the new value, so the checkbox never changes state.
     */
    override fun invoke(checked: Boolean) { }
}
