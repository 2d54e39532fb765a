/*
 * Dialog click listener that keeps a geolocation request's origin and callback and passes them,
 * together with the dialog and the pressed button, to R9.a.
 */
package callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

public final class GeolocationAllowListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationAllowListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        R9.a(callback, origin, dialog, which);
    }
}
