// isAssetUri is internal to coil-base.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.mapper

import android.content.ContentResolver
import android.net.Uri

import java.io.File

import coil.request.Options
import coil.util.isAssetUri

class FileUriMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        if (isAssetUri(data)) return null
        // Only scheme-less or file-scheme URIs pass; content or http URIs yield null.
        if (data.scheme != null && data.scheme != ContentResolver.SCHEME_FILE) return null
        // Requires an absolute path with at least one segment, so "/" or "a/b" yields null.
        if (!(data.path.orEmpty().startsWith('/') && data.pathSegments.firstOrNull() != null)) return null
        // With a scheme the decoded path is used, otherwise the raw string, e.g. "/sdcard/a.png"
        // stays "/sdcard/a.png".
        return File(if (data.scheme != null) data.path.orEmpty() else data.toString())
    }
}
