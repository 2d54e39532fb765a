// Stand-in for the Quack JavaScript engine context (com.koushikdutta.quack), reduced to the member
// an R8-merged callback class of this app calls. Not served by the registry; no script runs here.
package com.koushikdutta.quack

class QuackContext {
    fun runPostInvocation() {}
}
