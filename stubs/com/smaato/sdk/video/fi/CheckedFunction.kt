// Stand-in for the Smaato NextGen SDK video module's checked function interface, as this app's
// R8-merged ParserAdapter implements it. Not served by the registry.
package com.smaato.sdk.video.fi

fun interface CheckedFunction<T, R> {
    fun apply(value: T): R
}
