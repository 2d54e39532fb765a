/*
 * Turns a resource id into an android.resource URI that names the app's own package, or null when
 * the id is unknown.
 */
package app.data.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

import coil.request.Options

class ResourceIdUriMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        try {
            // An unknown id throws NotFoundException, which is turned into null just like a null
            // entry name.
            if (context.resources.getResourceEntryName(data) == null) return null
        } catch (_: Resources.NotFoundException) {
            return null
        }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$data")
    }
}
