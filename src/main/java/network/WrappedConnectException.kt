package network

import java.net.ConnectException

/**
 * [ConnectException] that carries the given cause
 */
class WrappedConnectException(message: String, override val cause: Throwable?) :
    ConnectException(message)
