// Stand-in for the Smaato NextGen SDK's VAST media file parser, reduced to the lambda body (name as
// R8 left it) that this app's R8-merged ParserAdapter calls. Not served by the registry; the value
// is returned as it is.
package com.smaato.sdk.video.vast.parser

class MediaFileParser { companion object { @JvmStatic fun a(value: String?): Any? = value } }
