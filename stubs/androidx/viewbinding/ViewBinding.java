// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding), which
// is published only to Google's Maven repository, not to Maven Central: the interface that every
// view binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout XML to fields. */
public interface ViewBinding {
    /** The outermost view of the layout the binding is for. */
    @NonNull
    View getRoot();
}
