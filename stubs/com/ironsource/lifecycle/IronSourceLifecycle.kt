// Stand-in for an internal class of the ironSource / LevelPlay mediation SDK (name as R8 left it)
// whose lambda body an R8-merged callback class of this app calls. Not served by the registry;
// ad services are not rebuilt here: the call does nothing.
package com.ironsource.lifecycle

class b { companion object { @JvmStatic fun e(instance: b?) {} } }
