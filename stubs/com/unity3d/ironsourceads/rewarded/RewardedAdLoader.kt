// Stand-in for the LevelPlay rewarded ad loader (com.unity3d.ironsourceads), reduced to the lambda
// body an R8-merged callback class of this app calls. Not served by the registry; ad services are
// not rebuilt here: the call does nothing.
package com.unity3d.ironsourceads.rewarded

import com.ironsource.tk

class RewardedAdLoader { companion object { @JvmStatic fun b(listener: tk?) {} } }
