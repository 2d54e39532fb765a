// Stand-in for the ad response model of the Smaato NextGen SDK core, as this app's R8-merged classes
// name it. Not served by the registry; it carries nothing.
package com.smaato.sdk.core.mvvm.model

class AdResponse
