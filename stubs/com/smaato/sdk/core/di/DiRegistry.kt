// Stand-in for the dependency registry type of the Smaato NextGen SDK core, as this app's R8-merged
// classes name it. Not served by the registry; it holds nothing.
package com.smaato.sdk.core.di

class DiRegistry
