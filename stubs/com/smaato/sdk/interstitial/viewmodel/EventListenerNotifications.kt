// Stand-in for the Smaato NextGen SDK's interstitial listener notifications, reduced to the lambda
// bodies this app's R8-merged consumers call. Not served by the registry; nothing is notified.
package com.smaato.sdk.interstitial.viewmodel

import com.smaato.sdk.interstitial.EventListener

class EventListenerNotifications {
    companion object {
        @JvmStatic fun notifyAdClosed(notifications: EventListenerNotifications?, listener: EventListener?) {}
        @JvmStatic fun notifyAdClicked(notifications: EventListenerNotifications?, listener: EventListener?) {}
    }
}
