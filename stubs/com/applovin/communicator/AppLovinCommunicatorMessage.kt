// Stand-in for the AppLovin communicator message type that an R8-merged callback class of this app
// names. Not served by the registry; it carries nothing.
package com.applovin.communicator

class AppLovinCommunicatorMessage
