// Stand-in for the lifecycle part of the Smaato NextGen SDK core (com.smaato.sdk.core.lifecycle):
// the lifecycle types and the observer notifications (private lambda bodies in the SDK) that the
// tag-dispatched consumers of this package call. The SDK is not served by the registry and ad
// services are not rebuilt here: a notification tells the observer nothing.
package com.smaato.sdk.core.lifecycle

interface Lifecycle {
    interface Observer
}

class LifecycleAdapter {
    companion object {
        @JvmStatic fun notifyObserverCreated(adapter: LifecycleAdapter?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverStarted(adapter: LifecycleAdapter?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverResumed(adapter: LifecycleAdapter?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverPaused(adapter: LifecycleAdapter?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverStopped(adapter: LifecycleAdapter?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverDestroyed(adapter: LifecycleAdapter?, observer: Lifecycle.Observer?) {}
    }
}

class AndroidXLifecycle {
    companion object {
        @JvmStatic fun notifyObserverStarted(lifecycle: AndroidXLifecycle?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverStopped(lifecycle: AndroidXLifecycle?, observer: Lifecycle.Observer?) {}
    }
}

class ActivityLifecycle {
    companion object {
        @JvmStatic fun notifyObserverResumed(lifecycle: ActivityLifecycle?, observer: Lifecycle.Observer?) {}
        @JvmStatic fun notifyObserverPaused(lifecycle: ActivityLifecycle?, observer: Lifecycle.Observer?) {}
    }
}
