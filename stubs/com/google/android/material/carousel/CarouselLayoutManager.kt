// Stand-in for Material Components' carousel layout manager (not in this build), reduced to the
// member that an R8-merged callback class of this app posts after a layout change. Nothing is laid
// out here: the call does nothing.
package com.google.android.material.carousel

class CarouselLayoutManager {
    fun refreshKeylineState() {}
}
