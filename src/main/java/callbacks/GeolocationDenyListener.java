/*
 * Counterpart of GeolocationAllowListener: it keeps the same origin and callback pair but passes
 * them, with the dialog and pressed button, to R9.b.
 */
package callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

public final class GeolocationDenyListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationDenyListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        R9.b(callback, origin, dialog, which);
    }
}
