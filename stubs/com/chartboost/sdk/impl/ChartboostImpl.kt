// Stand-in for an internal class of the Chartboost SDK (name as R8 left it) whose lambda body an
// R8-merged callback class of this app calls. Not served by the registry; the call does nothing.
package com.chartboost.sdk.impl

class c { companion object { @JvmStatic fun a(instance: c?) {} } }
