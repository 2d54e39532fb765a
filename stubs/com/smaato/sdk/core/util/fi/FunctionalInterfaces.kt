// Stand-in for the functional interfaces of the Smaato NextGen SDK core (com.smaato.sdk.core.util.fi)
// that this app's R8-merged classes implement. The SDK is not served by the registry.
package com.smaato.sdk.core.util.fi

fun interface Consumer<T> {
    fun accept(value: T)
}

fun interface Predicate<T> {
    fun test(value: T): Boolean
}

fun interface NullableFunction<T, R> {
    fun apply(value: T): R?
}
