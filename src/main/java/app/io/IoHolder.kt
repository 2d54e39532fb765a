/*
 * Holds one shared ChannelFactory, created when this object is first accessed.
 */
package app.io

import app.channels.ChannelFactory

object IoHolder {
    val channelFactory = ChannelFactory()
}
