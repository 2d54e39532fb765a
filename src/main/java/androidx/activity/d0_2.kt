/*
 * Steps one level up a view tree, returning the parent only when it is a View.
 */
package androidx.activity

import android.view.View

object d0_2 : (View) -> View? {
    override fun invoke(view: View): View? {
        return view.parent as? View
    }
}
