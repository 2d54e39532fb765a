// Stand-in for MRAID data types of the Smaato NextGen SDK's rich media module, as this app's
// R8-merged consumers name them. Not served by the registry; they carry nothing.
package com.smaato.sdk.richmedia.mraid.dataprovider

class MraidAppOrientation
class MraidOrientationProperties
class PlacementType

class MraidStateMachineFactory {
    class State
}
