// Stand-in for the renlarix ad SDK's base error, as this app's R8-merged classes name it. Not served
// by the registry.
package com.renlarix.sdk.exception

open class BaseError(message: String? = null) : Exception(message)
