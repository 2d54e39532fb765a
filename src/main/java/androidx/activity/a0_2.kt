/*
 * Wraps a lambda as a back-press callback that hands itself to that lambda.
 */
package androidx.activity

class a0_2(
    val a: (OnBackPressedCallback) -> Unit,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        a(this)
    }
}
