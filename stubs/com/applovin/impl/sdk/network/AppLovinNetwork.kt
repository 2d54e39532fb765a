// Stand-in for an internal network class of the AppLovin SDK (name as R8 left it) whose lambda body
// an R8-merged callback class of this app calls. Not served by the registry; ad services are not
// rebuilt here: the call does nothing.
package com.applovin.impl.sdk.network

class b { companion object { @JvmStatic fun f(instance: b?) {} } }
