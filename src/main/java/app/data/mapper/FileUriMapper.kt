package app.data.mapper

import android.content.ContentResolver
import android.net.Uri

import java.io.File

import v6.Options

class FileUriMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        if (util.UriChecks.isExcludedUri(data)) return null
        // A null scheme counts as a bare path; any scheme other than file is rejected.
        if (data.scheme != null && data.scheme != ContentResolver.SCHEME_FILE) return null
        if (!(data.path.orEmpty().startsWith('/') && data.pathSegments.firstOrNull() != null)) return null
        return File(if (data.scheme != null) data.buildUpon().scheme(null).build().toString() else data.toString())
    }
}
