// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding), which
// is published only to Google's Maven repository, not to Maven Central: the lookup that view
// binding classes use to find the views of their layout.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Utility methods for view binding classes. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Like View.findViewById, but skips the root view itself: the first view with the id among
     * the root's descendants, searched child by child, or null when there is none.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
