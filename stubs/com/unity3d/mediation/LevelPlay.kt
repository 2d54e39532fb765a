// Stand-in for the public LevelPlay types (com.unity3d.mediation, Unity's LevelPlay mediation SDK)
// that the R8-merged callback classes of this app name. Not served by the registry; ad services are
// not rebuilt here: the types carry nothing.
package com.unity3d.mediation

class LevelPlayAdError
class LevelPlayAdInfo
class LevelPlayAdSize
class LevelPlayInitRequest
interface LevelPlayInitListener
