/*
 * Reads the c0_2 stored in a view's dispatcher-owner tag, or null when the tag is unset or holds
 * another type.
 */
package androidx.activity

import android.view.View

import io.torverel.weekcal.R

object e0_2 : (View) -> c0_2? {
    override fun invoke(view: View): c0_2? {
        return view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? c0_2
    }
}
