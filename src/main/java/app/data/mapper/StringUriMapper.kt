/*
 * Parses any string into a Uri without validating it, never returning null.
 */
package app.data.mapper

import android.net.Uri

import coil.request.Options

class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
