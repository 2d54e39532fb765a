// Stand-in for the module interface of the Smaato NextGen SDK core, reduced to the member an
// R8-merged function class of this app calls. Not served by the registry.
package com.smaato.sdk.core.framework

import com.smaato.sdk.core.di.DiRegistry

interface BaseModuleInterface {
    fun moduleDiRegistry(): DiRegistry?
}
