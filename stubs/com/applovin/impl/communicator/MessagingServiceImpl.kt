// Stand-in for the AppLovin communicator's messaging service, reduced to the lambda body an
// R8-merged callback class of this app calls. Not served by the registry; ad services are not
// rebuilt here: the call does nothing.
package com.applovin.impl.communicator

import com.applovin.communicator.AppLovinCommunicatorMessage

class MessagingServiceImpl { companion object { @JvmStatic fun b(message: AppLovinCommunicatorMessage?) {} } }
