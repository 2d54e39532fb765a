package network

import java.net.SocketTimeoutException

/**
 * [SocketTimeoutException] that carries the given cause
 */
class WrappedSocketTimeoutException(message: String, override val cause: Throwable?) :
    SocketTimeoutException(message)
