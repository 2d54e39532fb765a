/*
 * Rewrites a named android.resource URI of the form package/type/name into the numeric form
 * package/id, and returns null for any other scheme, a blank authority or a segment count other
 * than two.
 */
package app.data.mapper

import android.content.ContentResolver
import android.net.Uri

import coil.request.Options

class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() && data.pathSegments.size == 2
        ) {
            with(data) {
                val packageName = authority.orEmpty()
                // Throws if the package named in the authority is not installed.
                val resources = options.context.packageManager.getResourcesForApplication(packageName)
                // pathSegments[0] is the type and pathSegments[1] the name, e.g. drawable/icon.
                val id = resources.getIdentifier(pathSegments[1], pathSegments[0], packageName)
                // A zero id means no such resource, and this throws instead of returning null.
                check(id != 0) { "Invalid android.resource URI: $data" }
                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
            }
        } else null
    }
}
