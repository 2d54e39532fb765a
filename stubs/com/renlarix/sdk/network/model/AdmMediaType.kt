// Stand-in for the renlarix ad SDK's ad markup media type, as this app's R8-merged classes name it.
// Not served by the registry.
package com.renlarix.sdk.network.model

class AdmMediaType
